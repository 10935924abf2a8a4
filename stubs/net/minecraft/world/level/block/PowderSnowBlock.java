// Stand-in for Minecraft's net.minecraft.world.level.block.PowderSnowBlock (1.20.1): powder snow; nothing stands on it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class PowderSnowBlock extends Block {
    public PowderSnowBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60910_());
    }
}
