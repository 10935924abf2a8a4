// Stand-in for Minecraft's net.minecraft.world.level.block.CropBlock (1.20.1): a crop growing through ages 0..7.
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike vanilla's crop, this stub adds no random-tick growth and no farmland survival check, so
 * the age changes only when something sets it, such as bone meal.
 */
public class CropBlock extends Block implements BonemealableBlock {
    /** AGE */
    public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(m_7959_());
    }

    /** getAgeProperty */
    protected IntegerProperty m_7959_() {
        return f_52244_;
    }

    /** getShape: a box two pixels tall per age, up to a full block */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83048_(0, 0, 0, 1, (m_52305_(state) + 1) * 2 / 16.0, 1);
    }

    /** getMaxAge */
    public int m_7419_() {
        return 7;
    }

    /** getAge */
    public int m_52305_(BlockState state) {
        return state.m_61143_(m_7959_());
    }

    /** getStateForAge */
    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(m_7959_(), age);
    }

    /** isMaxAge */
    public final boolean m_52307_(BlockState state) {
        return m_52305_(state) >= m_7419_();
    }

    /** getBonemealAgeIncrease: 2 to 5 */
    protected int m_7125_(Level level) {
        return Mth.m_216271_(level.f_46441_, 2, 5);
    }

    /** growCrops: ages by a bone meal's worth, up to the max */
    public void m_52263_(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(m_52305_(state) + m_7125_(level), m_7419_());
        level.m_7731_(pos, m_52289_(age), 2);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        m_52263_(level, pos, state);
    }
}
