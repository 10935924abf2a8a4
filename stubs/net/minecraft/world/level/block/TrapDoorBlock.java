// Stand-in for Minecraft's net.minecraft.world.level.block.TrapDoorBlock (1.20.1): a trapdoor, open or shut.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends Block {
    /** OPEN */
    public static final BooleanProperty f_57514_ = BooleanProperty.m_61465_("open");

    public TrapDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57514_);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Shut, a slab at the bottom of the block; open, a panel against one side.
        return state.m_61143_(f_57514_) ? Shapes.m_83048_(0.0, 0.0, 0.8125, 1.0, 1.0, 1.0) : Shapes.m_83048_(0.0, 0.0, 0.0, 1.0, 0.1875, 1.0);
    }
}
