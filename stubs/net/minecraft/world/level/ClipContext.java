// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (1.20.1): a block trace from one point to another.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    /** getFrom */
    public Vec3 m_45702_() {
        return from;
    }

    /** getTo */
    public Vec3 m_45693_() {
        return to;
    }

    /** getBlockShape: the shape of the block the trace tests against */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        if (block == Block.NONE) return Shapes.m_83040_();
        return block == Block.OUTLINE ? state.m_60651_(level, pos, collisionContext) : state.m_60742_(level, pos, collisionContext);
    }

    /** getFluidShape: a full block for fluids the trace stops at */
    public VoxelShape m_45698_(FluidState state, BlockGetter level, BlockPos pos) {
        return fluid.m_45731_(state) ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    /** Which block shape a trace stops at: OUTLINE the outline, the others the collision shape. */
    public enum Block { COLLIDER, OUTLINE, NONE }

    /** Which fluids a trace stops at. */
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        /** canPick */
        public boolean m_45731_(FluidState state) {
            switch (this) {
                case SOURCE_ONLY: return state.m_76170_();
                case ANY: return !state.m_76178_();
                case WATER: return state.m_192917_(net.minecraft.world.level.material.Fluids.f_76193_) || state.m_192917_(net.minecraft.world.level.material.Fluids.f_76192_);
                default: return false;
            }
        }
    }
}
