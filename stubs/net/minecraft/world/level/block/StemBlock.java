// Stand-in for Minecraft's net.minecraft.world.level.block.StemBlock (1.20.1): a melon or pumpkin stem, ages 0..7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block implements BonemealableBlock {
    /** AGE */
    public static final IntegerProperty f_57005_ = IntegerProperty.m_61631_("age", 0, 7);

    public StemBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57005_);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(f_57005_) != 7;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Once age reaches 7, vanilla also runs a random tick that can place the melon or pumpkin;
        // this stub only sets the age.
        int age = Math.min(7, state.m_61143_(f_57005_) + Mth.m_216271_(random, 2, 5));
        level.m_7731_(pos, state.m_61124_(f_57005_, age), 2);
    }
}
