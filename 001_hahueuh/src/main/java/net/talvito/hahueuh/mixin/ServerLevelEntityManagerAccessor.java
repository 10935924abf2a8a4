/*
 * Cast a ServerLevel to this interface to reach its private entityManager field.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the level's persistent entity section manager. */
@Mixin(ServerLevel.class)
public interface ServerLevelEntityManagerAccessor {
    /**
     * Yields the level's own manager object, so anything done through it acts on that level.
     */
    @Accessor("entityManager")
    PersistentEntitySectionManager<Entity> hahueuh$getEntityManager();
}
