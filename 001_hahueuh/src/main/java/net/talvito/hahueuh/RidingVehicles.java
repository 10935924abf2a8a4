/*
 * Supplies a per-vehicle multiplier. It is the configured factor when any passenger is a living
 * entity holding riding_vehicles, and 1.0 otherwise, including for a null vehicle.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class RidingVehicles {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "riding_vehicles");

    private RidingVehicles() {}

    public static boolean carries(Entity vehicle) {
        if (vehicle == null) return false;
        for (Entity passenger : vehicle.m_20197_()) {
            if (passenger instanceof LivingEntity living && DivineProtections.has(living, PROTECTION_ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Floored at 1.0, so a configured 0.5 yields 1.0 while 2.5 stays 2.5; the multiplier can only
     * raise values, never lower them.
     */
    public static double multiplier() {
        return Math.max(1.0D, ConfigDivineProtection.RIDING_VEHICLES_MULTIPLIER.get());
    }

    public static double multiplierFor(Entity vehicle) {
        return carries(vehicle) ? multiplier() : 1.0D;
    }
}
