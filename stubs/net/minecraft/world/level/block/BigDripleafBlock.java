// Stand-in for Minecraft's net.minecraft.world.level.block.BigDripleafBlock (1.20.1): a big dripleaf (the stand-in's leaf does not tilt).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BigDripleafBlock extends Block {
    public BigDripleafBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
