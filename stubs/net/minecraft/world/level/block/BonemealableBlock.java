// Stand-in for Minecraft's net.minecraft.world.level.block.BonemealableBlock (1.20.1): a block that bone meal can grow.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface BonemealableBlock {
    /** isValidBonemealTarget: whether bone meal can do anything here */
    boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient);

    /** isBonemealSuccess: whether this use grows it */
    boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state);

    /** performBonemeal: grows it */
    void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state);
}
