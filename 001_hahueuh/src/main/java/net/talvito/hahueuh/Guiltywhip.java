package net.talvito.hahueuh;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Guiltywhip's strikes. A crack lashes the whip straight out along the wielder's view and
 * hits the first creature one of its nodes ({@link GuiltywhipPhysics}) meets, the tip first; a
 * grapple wraps the target and hauls it in toward the wielder.
 */
public final class Guiltywhip {

    /** Furthest a grapple reaches, to the target's near edge. */
    private static final double GRAPPLE_REACH = 6.0;
    /** Speed the grappled target is pulled in at, and the lift that clears the ground. */
    private static final double PULL_SPEED = 0.9;
    private static final double PULL_LIFT = 0.35;

    /** A mob's crack. True when it struck something. */
    public boolean mobCrack(Mob mob) {
        return crack(mob);
    }

    /** A mob's grapple on its target. True when the whip caught the target. */
    public boolean mobGrapple(Mob mob, LivingEntity target) {
        return grapple(mob, target);
    }

    private boolean crack(LivingEntity wielder) {
        if (!(wielder.m_9236_() instanceof ServerLevel level)) return false;
        if (!(wielder.m_21205_().m_41720_() instanceof GuiltywhipItem)) return false;
        wielder.m_21011_(InteractionHand.MAIN_HAND, true);
        // The tip travels fastest, so it is tested first.
        for (int node = GuiltywhipPhysics.NODES - 1; node >= 0; node--) {
            Vec3 at = GuiltywhipPhysics.nodePosition(wielder, node);
            for (LivingEntity hit : level.m_6443_(LivingEntity.class, new AABB(at, at).m_82400_(0.3),
                    e -> e != wielder && e.m_6084_() && !MobMagic.isFriendlyTo(wielder, e))) {
                strike(level, wielder, hit, node);
                return true;
            }
        }
        return false;
    }

    private void strike(ServerLevel level, LivingEntity wielder, LivingEntity target, int node) {
        float damage = GuiltywhipCombat.damageAt(wielder, target, node);
        DamageSource source = wielder instanceof Player player
                ? wielder.m_269291_().m_269075_(player)
                : wielder.m_269291_().m_269333_(wielder);
        if (target.m_6469_(source, damage)) {
            GuiltywhipCombat.applyHitEffects(wielder, target);
            GuiltywhipCombat.damageWeapon(wielder);
        }
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12317_, SoundSource.HOSTILE, 1.0F, 1.4F);
    }

    private boolean grapple(LivingEntity wielder, LivingEntity target) {
        if (!(wielder.m_9236_() instanceof ServerLevel level)) return false;
        if (!(wielder.m_21205_().m_41720_() instanceof GuiltywhipItem)) return false;
        if (!target.m_6084_() || target == wielder) return false;
        if (wielder.m_20270_(target) - target.m_20205_() * 0.5 > GRAPPLE_REACH) return false;
        if (!wielder.m_142582_(target)) return false;

        wielder.m_21011_(InteractionHand.MAIN_HAND, true);
        Vec3 toward = wielder.m_20182_().m_82546_(target.m_20182_());
        Vec3 flat = new Vec3(toward.f_82479_, 0.0, toward.f_82481_);
        Vec3 pull = flat.m_82556_() < 1.0E-6 ? Vec3.f_82478_ : flat.m_82541_().m_82490_(PULL_SPEED);
        target.m_20256_(pull.m_82520_(0.0, PULL_LIFT, 0.0));
        target.f_19864_ = true;
        GuiltywhipCombat.damageWeapon(wielder);
        level.m_6263_(null, wielder.m_20185_(), wielder.m_20186_(), wielder.m_20189_(),
                SoundEvents.f_12317_, SoundSource.HOSTILE, 1.0F, 0.8F);
        return true;
    }
}
