/*
 * Overrides canStandOnFluid at its start and answers true when the fluid matches
 * FluidTags.f_13131_ and Lakes.walksOnWater approves the entity. In every other case, vanilla
 * computes its own answer.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.talvito.hahueuh.Lakes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Entities that Lakes lets walk on water can stand on water. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityStandOnFluidMixin {

    @Inject(method = "canStandOnFluid", at = @At("HEAD"), cancellable = true)
    private void hahueuh$lakesWalkOnWater(FluidState state, CallbackInfoReturnable<Boolean> cir) {
        // Fluids outside that tag are never affected, whatever Lakes would say about the entity.
        if (!state.m_205070_(FluidTags.f_13131_)) {
            return;
        }
        if (Lakes.walksOnWater((LivingEntity) (Object) this)) {
            cir.setReturnValue(true);
        }
    }
}
