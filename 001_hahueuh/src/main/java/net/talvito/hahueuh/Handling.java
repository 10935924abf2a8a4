package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.network.PlayerStat;

/**
 * The "Handling" divine protection: a flat COMBAT bonus while held.
 */
public final class Handling {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "handling");

    private Handling() {}

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** The configured COMBAT bonus while held; 0 for every other stat. */
    public static int bonusFor(LivingEntity entity, PlayerStat stat) {
        if (stat != PlayerStat.COMBAT) {
            return 0;
        }
        // A flat configured amount, the same at any level; 0 when not held.
        return heldBy(entity) ? ConfigDivineProtection.HANDLING_COMBAT_BONUS.get() : 0;
    }
}
