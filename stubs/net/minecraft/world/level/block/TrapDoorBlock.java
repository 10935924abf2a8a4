// Stand-in for Minecraft's net.minecraft.world.level.block.TrapDoorBlock (1.20.1): a trapdoor, open or shut.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class TrapDoorBlock extends Block {
    /** OPEN */
    public static final BooleanProperty f_57514_ = BooleanProperty.m_61465_("open");

    public TrapDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
