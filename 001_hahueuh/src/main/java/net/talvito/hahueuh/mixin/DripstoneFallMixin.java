/*
 * Replaces PointedDripstoneBlock's fallOn for entities that Sandplay.ignoresStalagmite accepts.
 * The mixin applies the fall itself with a 1.0 damage multiplier and then cancels, so the block's
 * own fall handling never runs for them.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.talvito.hahueuh.Sandplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Entities that Sandplay protects take plain fall damage on a stalagmite instead of spike damage. */
@Mixin(PointedDripstoneBlock.class)
public abstract class DripstoneFallMixin {

    @Inject(method = "fallOn", at = @At("HEAD"), cancellable = true)
    private void hahueuh$sandplayIgnoresSpikes(
            Level level,
            BlockState state,
            BlockPos pos,
            Entity entity,
            float fallDistance,
            CallbackInfo ci) {
        // Entities Sandplay does not accept fall through to the unchanged vanilla handling.
        if (!Sandplay.ignoresStalagmite(entity)) {
            return;
        }
        // The fall has to be applied here before cancelling, because cancelling alone would leave
        // these entities with no fall damage at all.
        entity.m_142535_(fallDistance, 1.0F, entity.m_269291_().m_268989_());
        ci.cancel();
    }
}
