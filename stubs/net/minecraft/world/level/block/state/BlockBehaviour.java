// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (1.20.1): the overridable behaviour of a block kind, and its build properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    /** hasCollision */
    protected final boolean f_60443_;
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
        this.f_60443_ = properties.hasCollision;
    }

    /** getCollisionShape: a full block, or nothing for blocks made without collision */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    /** getShape: the outline a look or a click picks; the collision shape unless the block says otherwise */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5939_(state, level, pos, context);
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** getShadeBrightness: 0.2 for full solid blocks, else 1 */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.isFullBlock(state.m_60812_(level, pos)) ? 0.2F : 1.0F;
    }

    /** useShapeForLightOcclusion */
    public boolean m_7923_(BlockState state) {
        return false;
    }

    /** getFluidState: none, unless the block holds a fluid */
    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    /** Whether the block was made to hide what is behind it (not noOcclusion). */
    public boolean canOcclude() {
        return properties.canOcclude;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;

        /** of: fresh properties */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** noCollission */
        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }
    }
}
