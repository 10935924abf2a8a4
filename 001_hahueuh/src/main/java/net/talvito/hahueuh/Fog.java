/*
 * Names the Fog protection by its ID and checks whether a living entity holds it, using
 * DivineProtections.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The "Fog" divine protection.
 */
public final class Fog {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "fog");

    private Fog() {}

    /**
     * True only when DivineProtections reports this ID for the entity.
     */
    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }
}
