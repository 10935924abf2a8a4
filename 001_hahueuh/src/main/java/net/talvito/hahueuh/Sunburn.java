package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

/**
 * Divine-protection <b>sunburn</b>. While held, {@link #shrugsOff} discards
 * fire-tagged damage except for one excluded damage type, and {@link #extinguish}
 * puts out a burn already in progress.
 */
public final class Sunburn {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "sunburn");

    private Sunburn() {}

    /** Whether {@code entity} carries the sunburn protection. */
    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Pure predicate: a fire-tagged source that is not the excluded damage type. */
    public static boolean shrugsOff(DamageSource source) {
        // Fire-tagged damage passes only when it is not the excluded type. The victim is not
        // consulted here.
        return source.m_269533_(DamageTypeTags.f_268745_)
                && !source.m_276093_(DamageTypes.f_268546_);
    }

    /** Whether {@code victim} should not take {@code source}. */
    public static boolean blocks(LivingEntity victim, DamageSource source) {
        // The source check runs first, so the protection lookup happens only for matching damage.
        return shrugsOff(source) && heldBy(victim);
    }

    /** Clears the fire on a burning holder of the protection. */
    public static void extinguish(LivingEntity entity) {
        // The cheaper first check runs before the protection lookup.
        if (!entity.m_6060_()) return;
        if (!heldBy(entity)) return;
        entity.m_7311_(0);
    }
}
