package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Wind Evasion protection: this class only identifies holders of the
 * protection.
 */
public final class WindEvasion {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "wind_evasion");

    private WindEvasion() {}

    /** Whether the living entity carries the Wind Evasion protection. */
    public static boolean heldBy(LivingEntity entity) {
        // Tested with has, the same check Trisection and Vegetation use for holders; the abilities
        // in Usurpation and Vegetation gate on owns.
        return DivineProtections.has(entity, PROTECTION_ID);
    }
}
