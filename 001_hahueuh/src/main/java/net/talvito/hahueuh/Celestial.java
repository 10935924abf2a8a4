package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Sun and the Moon divine protections. In dimensions with a day-night
 * cycle each grants a flat stat bonus during its own time of day
 * ({@link #bonusFor}). The Sun also strengthens beneficial effects and the
 * Moon weakens harmful ones ({@link #adjust}).
 */
public final class Celestial {
    public static final ResourceLocation SUN_ID =
            new ResourceLocation("hahueuh", "sun");
    public static final ResourceLocation MOON_ID =
            new ResourceLocation("hahueuh", "moon");

    /** Highest amplifier an adjusted effect may reach. */
    private static final int MAX_AMPLIFIER = 255;

    private Celestial() {}

    /** Does this dimension cycle day and night (i.e. has no fixed time)? */
    public static boolean cycles(LivingEntity entity) {
        // A dimension with a fixed time never counts as cycling.
        return !entity.m_9236_().m_6042_().m_63967_();
    }

    /** The flat stat bonus while the entity holds the sigil matching the
     *  current time of day. Server-side only; zero in dimensions without a cycle. */
    public static int bonusFor(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return 0;
        if (!cycles(entity)) return 0;
        // Only the sigil for the current time of day counts. Holding both still yields a single
        // bonus.
        boolean active = entity.m_9236_().m_46461_()
                ? DivineProtections.has(entity, SUN_ID)
                : DivineProtections.has(entity, MOON_ID);
        return active ? ConfigDivineProtection.CELESTIAL_STAT_BONUS.get() : 0;
    }

    /**
     * Re-level an applied effect by the holder's celestial sigil: the Sun
     * raises beneficial effects by one level, the Moon lowers harmful ones by
     * one. Returns the original instance when nothing changes.
     */
    public static MobEffectInstance adjust(LivingEntity entity, MobEffectInstance instance) {
        if (instance == null || entity.m_9236_().f_46443_) return instance;
        MobEffectCategory category = instance.m_19544_().m_19483_();
        int shift = 0;
        if (category == MobEffectCategory.BENEFICIAL && DivineProtections.has(entity, SUN_ID)) shift = 1;
        else if (category == MobEffectCategory.HARMFUL && DivineProtections.has(entity, MOON_ID)) shift = -1;
        if (shift == 0) return instance;
        // Clamped to 0..255. A harmful effect at amplifier 0 under the Moon stays at 0 and is
        // returned unchanged by the next check.
        int amp = Math.max(0, Math.min(MAX_AMPLIFIER, instance.m_19564_() + shift));
        if (amp == instance.m_19564_()) return instance;   // already at the bound
        // Duration and the three flags carry over; only the amplifier changes.
        return new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), amp,
                instance.m_19571_(), instance.m_19572_(), instance.m_19575_());
    }
}
