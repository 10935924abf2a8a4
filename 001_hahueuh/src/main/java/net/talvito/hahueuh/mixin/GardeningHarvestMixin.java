/*
 * Runs at the end of the static Block.getDrops overload that takes the breaking entity and tool,
 * and passes the block state, server level, breaker and the finished drop list to
 * Gardening.enrich. The return value is never replaced, so whatever enrich does to the drops must
 * happen on that same list object, which the caller then receives.
 */
package net.talvito.hahueuh.mixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.talvito.hahueuh.Gardening;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands the drops of a block broken by an entity to {@link Gardening#enrich}. */
@Mixin(Block.class)
public abstract class GardeningHarvestMixin {

    /**
     * At RETURN, so the drops are known; they are grown in place.
     */
    @Inject(method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;"
            + "Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;"
            + "Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;", at = @At("RETURN"))
    private static void hahueuh$gardeningHarvest(
            BlockState state,
            ServerLevel level,
            BlockPos pos,
            BlockEntity blockEntity,
            Entity breaker,
            ItemStack tool,
            CallbackInfoReturnable<List<ItemStack>> cir) {
        // getReturnValue is the list getDrops is about to return; the tool and block entity are
        // not passed on, so enrich cannot see them.
        Gardening.enrich(state, level, breaker, cir.getReturnValue());
    }
}
