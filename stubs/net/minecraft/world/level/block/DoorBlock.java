// Stand-in for Minecraft's net.minecraft.world.level.block.DoorBlock (1.20.1): a door, open or shut; shut it blocks, open it lets through.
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

public class DoorBlock extends Block {
    /** OPEN */
    public static final BooleanProperty f_52727_ = BooleanProperty.m_61465_("open");

    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52727_);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A shut door is a thin panel on one side of the block; open, it swings against the next side.
        return state.m_61143_(f_52727_) ? Shapes.m_83048_(0.0, 0.0, 0.0, 0.1875, 1.0, 1.0) : Shapes.m_83048_(0.0, 0.0, 0.8125, 1.0, 1.0, 1.0);
    }
}
