package net.talvito.hahueuh;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Vita, the Yin spell that weighs its target down: it lays {@link ModEffects#INCREASED_GRAVITY} on
 * the target at this form's strength (Vita 0, El Vita 1).
 */
public final class Vita {

    private final int amplifier;

    public Vita(int amplifier) {
        this.amplifier = amplifier;
    }

    /** Weighs the target down for the given ticks (a protection may still refuse the effect). */
    public void applyTo(LivingEntity target, int ticks) {
        if (ticks <= 0 || !target.m_6084_()) {
            return;
        }
        target.m_7292_(new MobEffectInstance(ModEffects.INCREASED_GRAVITY.get(), ticks, amplifier, false, true, true));
    }
}
