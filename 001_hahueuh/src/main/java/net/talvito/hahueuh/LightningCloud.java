package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Lightning cloud: identifies entities sheltered by this protection and
 * lightning damage sources.
 */
public final class LightningCloud {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "lightning_cloud");

    private LightningCloud() {}

    /** True for living entities holding the lightning cloud protection. */
    public static boolean shelters(Entity entity) {
        // Null and non-living entities are never sheltered.
        return entity instanceof LivingEntity living
                && DivineProtections.has(living, PROTECTION_ID);
    }

    /** True for damage tagged as lightning. */
    public static boolean isLightning(DamageSource source) {
        // The tag alone decides, whatever caused the damage.
        return source.m_269533_(DamageTypeTags.f_268725_);
    }
}
