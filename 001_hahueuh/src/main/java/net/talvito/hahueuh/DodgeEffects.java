package net.talvito.hahueuh;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * What a dodged hit looks and sounds like: a puff where the blow passed the victim and the swish
 * of a missed swing. Shared by every protection that turns a hit aside.
 */
public final class DodgeEffects {

    private DodgeEffects() {}

    /**
     * Plays the dodge of {@code victim}, server side only. The puff sits on the side the attacker
     * struck from; without an attacker (or one standing inside the victim) it sits on the victim.
     */
    public static void playFor(LivingEntity victim, Entity attacker) {
        if (!(victim.m_9236_() instanceof ServerLevel level)) return;
        double midY = victim.m_20186_() + victim.m_20206_() * 0.5;
        Vec3 at = new Vec3(victim.m_20185_(), midY, victim.m_20189_());
        if (attacker != null) {
            Vec3 toward = new Vec3(attacker.m_20185_() - victim.m_20185_(), 0.0,
                    attacker.m_20189_() - victim.m_20189_());
            // Half a body width toward the attacker; an attacker on the same spot leaves it centred.
            if (toward.m_82556_() > 1.0E-6) {
                at = at.m_82549_(toward.m_82541_().m_82490_(victim.m_20205_() * 0.5));
            }
        }
        level.m_8767_(ParticleTypes.f_123759_, at.f_82479_, at.f_82480_, at.f_82481_,
                6, victim.m_20205_() * 0.3, 0.3, victim.m_20205_() * 0.3, 0.01);
        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                SoundEvents.f_12317_, victim instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE,
                0.6F, 1.6F);
    }
}
