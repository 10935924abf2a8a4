/*
 * Takes over the armor-absorption step when the damage source carries a breach level above zero.
 * It recomputes the reduction so that ModEnchantments.armorEffectiveness can weaken armor by that
 * level. Armor and the f_22285_ attribute are read through shadowed methods, and the reduced
 * damage is returned directly, cancelling the original calculation.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.talvito.hahueuh.ModEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Armor absorption with the attacker's breach level reducing armor effectiveness. */
@Mixin(LivingEntity.class)
public abstract class MaceBreachMixin {

    @Shadow
    protected abstract void m_6472_(DamageSource source, float amount);

    @Shadow
    public abstract int m_21230_();

    @Shadow
    public abstract double m_21133_(Attribute attribute);

    @Inject(method = "getDamageAfterArmorAbsorb", at = @At("HEAD"), cancellable = true)
    private void hahueuh$maceBreach(DamageSource source, float amount, CallbackInfoReturnable<Float> cir) {
        // Sources tagged DamageTypeTags.f_268490_ are left entirely to vanilla.
        if (source.m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }
        int breach = ModEnchantments.breachLevel(source);
        // Without breach, which means a level of 0 or below, vanilla's calculation runs unchanged.
        if (breach <= 0) {
            return;
        }
        // m_6472_ is called with the same source and amount before the result is computed, because
        // cancelling at HEAD skips the vanilla body.
        m_6472_(source, amount);
        float armor = (float) this.m_21230_();
        float toughness = (float) this.m_21133_(Attributes.f_22285_);
        float scale = 2.0F + toughness / 4.0F;
        // Worked example: armor 10, toughness 0 and amount 8 give a scale of 2, and 10 − 8/2 = 6
        // lies inside [2, 20]. So clamped is 6, and 6/25 = 0.24 goes to armorEffectiveness.
        float clamped = Mth.m_14036_(armor - amount / scale, armor * 0.2F, 20.0F);
        float effectiveness = ModEnchantments.armorEffectiveness(clamped / 25.0F, breach);
        // Continuing the example, if armorEffectiveness returned 0.24, then 8 damage becomes 8 ×
        // 0.76 = 6.08.
        cir.setReturnValue(amount * (1.0F - effectiveness));
    }
}
