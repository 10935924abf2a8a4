// Stand-in for Minecraft's net.minecraft.world.level.entity.PersistentEntitySectionManager (1.20.1): a level's store of its saved entities, by UUID.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class PersistentEntitySectionManager<T> {
    private final Map<UUID, T> byUuid = new LinkedHashMap<>();
    private final Function<T, UUID> uuidOf;

    /** A store keyed by what uuidOf reads off each entity. */
    public PersistentEntitySectionManager(Function<T, UUID> uuidOf) {
        this.uuidOf = uuidOf;
    }

    /** addNewEntity: false when an entity of that UUID is already there */
    public boolean m_157533_(T entity) {
        return byUuid.putIfAbsent(uuidOf.apply(entity), entity) == null;
    }

    /** Takes the entity out of the store. */
    public void remove(T entity) {
        byUuid.remove(uuidOf.apply(entity), entity);
    }

    /** The entity of that UUID, or null. */
    public T get(UUID id) {
        return byUuid.get(id);
    }
}
