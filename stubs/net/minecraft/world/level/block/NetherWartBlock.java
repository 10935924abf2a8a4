// Stand-in for Minecraft's net.minecraft.world.level.block.NetherWartBlock (1.20.1): nether wart, ages 0..3; bone meal does not grow it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    /** AGE */
    public static final IntegerProperty f_54967_ = IntegerProperty.m_61631_("age", 0, 3);

    public NetherWartBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
