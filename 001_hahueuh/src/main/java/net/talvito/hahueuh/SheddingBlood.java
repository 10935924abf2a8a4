/*
 * Computes a rounded whole-number bonus for holders of shedding_blood that grows as health falls
 * below its maximum.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SheddingBlood {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "shedding_blood");

    private SheddingBlood() {}

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /**
     * Scales the configured maximum bonus by the missing health, measured across the range from
     * max down to 1. With max 20: health 1 gives 19/19 = 1, health 10.5 gives 9.5/19 = 0.5, and
     * full health gives 0. With a maximum bonus of 10, health 10.5 yields 5. When max is 1 or
     * less, health at or below 1 earns the full bonus and anything above earns 0.
     */
    public static int bonusFor(LivingEntity entity) {
        if (!heldBy(entity)) return 0;
        float health = entity.m_21223_();
        if (health <= 0.0F) return 0;
        float max = entity.m_21233_();
        float span = max - 1.0F;
        double fraction;
        if (span <= 0.0F) {
            fraction = health <= 1.0F ? 1.0 : 0.0;
        } else {
            fraction = Math.max(0.0, Math.min(1.0, (max - health) / span));
        }
        return (int) Math.round(ConfigDivineProtection.SHEDDING_BLOOD_MAX_BONUS.get() * fraction);
    }
}
