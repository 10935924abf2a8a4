package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * The "Fireplay" divine protection: fire-tagged damage can be shrugged off, and
 * a holder who is on fire gets a configured stat bonus.
 */
public final class Fireplay {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "fireplay");

    private Fireplay() {}

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Damage covered by the protection: anything in the fire damage-type tag. */
    public static boolean shrugsOff(DamageSource source) {
        // Looks only at the damage tag, not at the holder; callers pair it with heldBy.
        return source.m_269533_(DamageTypeTags.f_268745_);
    }

    /** The stat bonus: only while the protection is held and the holder is actually on fire. */
    public static int bonusFor(LivingEntity entity) {
        // Both conditions must hold at the moment of the call; otherwise the bonus is 0.
        return heldBy(entity) && entity.m_6060_()
            ? ConfigDivineProtection.FIREPLAY_STAT_BONUS.get() : 0;
    }
}
