package net.talvito.hahueuh;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Adds no behaviour of its own; its weight is the gravity modifier {@link ModEffects} gives it.
 */
public final class IncreasedGravityEffect extends MobEffect {
    public IncreasedGravityEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
