// Stand-in for Minecraft's net.minecraft.world.level.block.PointedDripstoneBlock (1.20.1): pointed dripstone.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Lacks vanilla's tip direction, thickness and waterlogged states.
 */
public class PointedDripstoneBlock extends Block {
    public PointedDripstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
