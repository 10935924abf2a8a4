package net.talvito.hahueuh.mixin;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.Celestial;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** The effect a living entity is given is the one {@link Celestial#adjust} makes of it. */
@Mixin(LivingEntity.class)
public abstract class CelestialEffectMixin {

    @ModifyVariable(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("HEAD"), argsOnly = true)
    private MobEffectInstance hahueuh$celestialAdjust(MobEffectInstance instance) {
        return Celestial.adjust((LivingEntity) (Object) this, instance);
    }
}
