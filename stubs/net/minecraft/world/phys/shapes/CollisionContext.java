// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (1.20.1): who a collision shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /** empty: for no entity */
    static CollisionContext m_82749_() {
        return EntityCollisionContext.EMPTY;
    }

    /** of(entity) */
    static CollisionContext m_82750_(Entity entity) {
        return new EntityCollisionContext(entity);
    }

    /** isAbove: whether the asker stands above the shape's top at pos */
    boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend);
}
