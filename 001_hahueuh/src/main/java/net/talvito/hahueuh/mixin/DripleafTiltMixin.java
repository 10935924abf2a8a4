/*
 * Cancels BigDripleafBlock's entityInside at its start whenever Sandplay.holdsDripleafSteady
 * accepts the entity inside. None of the leaf's own reaction to that entity runs, while every
 * other entity gets vanilla behaviour.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BigDripleafBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.talvito.hahueuh.Sandplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps a {@link BigDripleafBlock} from tilting under entities that Sandplay holds steady. */
@Mixin(BigDripleafBlock.class)
public abstract class DripleafTiltMixin {

    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void hahueuh$sandplayHoldsLeaf(
            BlockState state,
            Level level,
            BlockPos pos,
            Entity entity,
            CallbackInfo ci) {
        // Cancelling at HEAD skips the whole vanilla method body for this entity, not just the
        // tilt.
        if (Sandplay.holdsDripleafSteady(entity)) {
            ci.cancel();
        }
    }
}
