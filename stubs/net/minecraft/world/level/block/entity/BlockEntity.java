// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity (1.20.1): the data a block carries at its position; carries Forge capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
        gatherCapabilities();
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }
}
