// Stand-in for Minecraft's net.minecraft.world.level.block.SaplingBlock (1.20.1): a sapling, stage 0..1; the stand-in grows no trees, so a grown sapling stays at stage 1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike vanilla, no random-tick growth is added, so the stage changes only through bone meal or a
 * direct block set.
 */
public class SaplingBlock extends Block implements BonemealableBlock {
    /** STAGE */
    public static final IntegerProperty f_55973_ = IntegerProperty.m_61631_("stage", 0, 1);

    public SaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55973_);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return random.m_188500_() < 0.45;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.m_61143_(f_55973_) == 0) level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4);
    }
}
