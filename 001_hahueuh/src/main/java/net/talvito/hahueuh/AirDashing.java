package net.talvito.hahueuh;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Air Dashing — 防護型. A dash pushes the holder along their look direction,
 * resets their fall distance and can grant a short Slow Falling.
 * <p>
 * While held, falls are absorbed ({@link #absorbFall}); a fall that would
 * have hurt turns into a horizontal landing dash instead.
 */
public final class AirDashing {

    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "air_dashing");

    private AirDashing() {
    }

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /* ------------------------------------------------------------------
     * Dash launch.
     * ------------------------------------------------------------------ */

    /**
     * Launches the dash the keypress asked for, if the player owns the
     * protection and its cooldown is ready.
     */
    public static void handleDash(ServerPlayer player) {
        // The dash is gated by owns, while the fall cushion goes through heldBy, which uses has.
        if (!DivineProtections.owns(player, PROTECTION_ID)) return;
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.AIR_DASH_ABILITY)) return;

        // The look vector is normalised, then scaled, so the dash speed equals the configured
        // strength in any direction. For example, strength 1.5 looking straight up gives (0, 1.5,
        // 0).
        var dir = player.m_20154_().m_82541_()
                .m_82490_(ConfigDivineProtection.AIR_DASH_STRENGTH.get());
        // This replaces the current motion rather than adding to it.
        player.m_20256_(dir);
        player.f_19864_ = true;
        // Fall distance is reset so height lost before the dash does not count toward the next
        // landing.
        player.m_183634_();

        // A value of 0 or less turns off the Slow Falling grant.
        int slowFall = ConfigDivineProtection.AIR_DASH_SLOW_FALL_TICKS.get();
        if (slowFall > 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, slowFall, 0, false, true, true));
        }
        burst(player);

        // The cooldown starts only after a launch; a refused dash costs nothing.
        ProtectionCooldowns.start(player, HahUeuhAbilities.AIR_DASH_ABILITY,
                ConfigDivineProtection.AIR_DASH_COOLDOWN_SECONDS.get());
    }

    /* ------------------------------------------------------------------
     * Landing cushion.
     * ------------------------------------------------------------------ */

    /**
     * Soaks a pending fall. Returns true when the protection answered; the
     * fall distance is reset either way.
     */
    public static boolean absorbFall(LivingEntity entity, float distance, float damageMultiplier) {
        if (!heldBy(entity)) return false;

        // The first 3 blocks are free. For example, distance 7.5 with multiplier 1 gives ceil(4.5)
        // = 5, and distance 3.5 with multiplier 0.5 gives ceil(0.25) = 1.
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) {
            /* A fall that would have hurt becomes a landing dash. */
            landingDash(entity);
        }
        // The distance is reset even when no dash happened, so an absorbed fall never counts
        // again.
        entity.m_183634_();
        return true;
    }

    private static void landingDash(LivingEntity player) {
        /* Horizontal, always, with a small lift. */
        var look = player.m_20154_();
        // The vertical part of the look is dropped, so the dash stays horizontal even when looking
        // down.
        var dir = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // Looking straight up or down leaves no horizontal direction. +Z is used then, so
        // normalising never meets a zero vector.
        if (dir.m_82556_() < 1.0E-6) dir = new Vec3(0.0, 0.0, 1.0);
        dir = dir.m_82541_().m_82490_(ConfigDivineProtection.AIR_DASH_LANDING_STRENGTH.get());

        // Upward speed is fixed at 0.1, whatever the fall speed was.
        player.m_20334_(dir.f_82479_, 0.1, dir.f_82481_);
        player.f_19864_ = true;
        burst(player);
    }

    /* ------------------------------------------------------------------
     * Particles and sound.
     * ------------------------------------------------------------------ */

    private static void burst(LivingEntity player) {
        // Does nothing unless the entity is in a ServerLevel.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        level.m_8767_(ParticleTypes.f_123796_,
                player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.3, player.m_20189_(),
                14, player.m_20205_() * 0.4, 0.2, player.m_20205_() * 0.4, 0.03);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12230_, SoundSource.PLAYERS, 0.9F, 1.5F);
    }
}
