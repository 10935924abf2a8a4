/*
 * A mob effect that, each time it is applied, sets the affected entity's f_19789_ to zero; its
 * m_6584_ override returns true for every duration and amplifier.
 */
package net.talvito.hahueuh;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public final class ReducedGravityEffect extends MobEffect {
    public ReducedGravityEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.f_19789_ = 0.0F;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
