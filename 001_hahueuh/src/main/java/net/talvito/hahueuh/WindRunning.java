/*
 * Gives entities holding the wind_running protection a dash and sprint trails. handleDash needs
 * the owner and a ready cooldown, pushes the player along the normalized look vector, plays the
 * burst effect and only then starts the cooldown. tickGusts throttles itself, so it can be called
 * every tick for any living entity.
 */
package net.talvito.hahueuh;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Wind Running — a dash along the look direction, and gust trails while sprinting.
 */
public final class WindRunning {
    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "wind_running");

    private static final int GUST_INTERVAL = 2;

    private WindRunning() {}

    public static boolean heldBy(LivingEntity player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /** The dash belongs to whoever owns this protection. No-op otherwise or while on cooldown. */
    public static void handleDash(ServerPlayer player) {
        // The dash needs ownership of the protection, while trails (via heldBy) only need the
        // protection to be held.
        if (!DivineProtections.owns(player, PROTECTION_ID)) return;
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.WIND_DASH_ABILITY)) return;

        // Normalizing first makes the push size equal the configured strength at any look angle,
        // so a strength of 2.0 gives a push of length 2.0 even when looking straight up.
        Vec3 push = player.m_20154_().m_82541_()
                .m_82490_(ConfigDivineProtection.WIND_RUNNING_DASH_STRENGTH.get());
        player.m_20256_(push);
        player.f_19864_ = true; // send the new velocity to the client
        player.m_183634_();
        burst(player);
        // The cooldown starts only after a dash has gone through, so a rejected call never uses it
        // up.
        ProtectionCooldowns.start(player, HahUeuhAbilities.WIND_DASH_ABILITY,
                ConfigDivineProtection.WIND_RUNNING_DASH_COOLDOWN_SECONDS.get());
    }

    private static void burst(LivingEntity player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return; // particles and sound are sent from the server
        Vec3 look = player.m_20154_();
        level.m_8767_(ParticleTypes.f_123796_,
                player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                18, player.m_20205_() * 0.5, 0.3, player.m_20205_() * 0.5, 0.12);
        // This puff is placed one look-vector step behind the player in x and z, so it sits in the
        // dash's wake.
        level.m_8767_(ParticleTypes.f_123759_,
                player.m_20185_() - look.f_82479_, player.m_20186_() + player.m_20206_() * 0.4,
                player.m_20189_() - look.f_82481_, 8, 0.2, 0.2, 0.2, 0.05);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11893_, SoundSource.PLAYERS, 0.7f, 1.6f);
    }

    // ---- trails -------------------------------------------------------------------------

    /** Short gusts trailing a holder's sprint, sent as server-side particles every
     *  {@link #GUST_INTERVAL} ticks. Skipped for passengers and spectators. */
    public static void tickGusts(LivingEntity holder) {
        if (!(holder.m_9236_() instanceof ServerLevel level)) return;
        // Halves the particle traffic: at tick 4 the trail is drawn, at tick 5 it is skipped.
        if (holder.f_19797_ % GUST_INTERVAL != 0) return;
        if (!holder.m_20142_() || holder.m_20159_() || holder.m_5833_()) return;
        // The protection lookup comes after the cheaper state checks.
        if (!heldBy(holder)) return;

        Vec3 v = holder.m_20184_();
        // The trail puff sits behind the holder by 0.35 of the horizontal velocity, so an x
        // velocity of 0.3 puts it 0.105 back.
        double backX = v.f_82479_ * 0.35, backZ = v.f_82481_ * 0.35;
        double spread = holder.m_20205_() * 0.6;
        level.m_8767_(ParticleTypes.f_123796_,
                holder.m_20185_(), holder.m_20186_() + holder.m_20206_() * 0.45, holder.m_20189_(),
                2, spread, holder.m_20206_() * 0.3, spread, 0.0);
        level.m_8767_(ParticleTypes.f_123759_,
                holder.m_20185_() - backX, holder.m_20186_() + 0.1, holder.m_20189_() - backZ,
                1, spread * 0.5, 0.05, spread * 0.5, 0.01);
    }
}
