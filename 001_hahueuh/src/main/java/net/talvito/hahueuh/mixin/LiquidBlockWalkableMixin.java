package net.talvito.hahueuh.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.talvito.hahueuh.Lakes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** For living entities that Lakes lets walk on water, a non-empty liquid collision shape becomes
 *  the full block while the entity is above it, and empty otherwise. */
@Mixin(LiquidBlock.class)
public abstract class LiquidBlockWalkableMixin {

    /**
     * At RETURN so the original shape is known; only non-empty liquid shapes get replaced.
     */
    @Inject(method = "getCollisionShape", at = @At("RETURN"), cancellable = true)
    private void hahueuh$lakesFullSurface(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context,
            CallbackInfoReturnable<VoxelShape> cir) {
        // An empty shape is kept as it is.
        if (cir.getReturnValue().m_83281_()) {
            return;
        }
        // Only contexts backed by a living entity qualify; other collision queries keep the
        // original shape.
        if (!(context instanceof EntityCollisionContext ecc
                && ecc.m_193113_() instanceof LivingEntity walker)) {
            return;
        }
        if (!Lakes.walksOnWater(walker)) {
            return;
        }
        VoxelShape full = Shapes.m_83144_();
        // solid only to an entity standing above the block
        if (!context.m_6513_(full, pos, true)) {
            // Otherwise the entity gets no collision with this block at all.
            cir.setReturnValue(Shapes.m_83040_());
            return;
        }
        cir.setReturnValue(full);
    }
}
