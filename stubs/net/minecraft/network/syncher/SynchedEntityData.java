// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (1.20.1): an entity's values kept in step with clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    /** Ids handed out per entity class; a subclass goes on from its nearest registered superclass. */
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: a new accessor for the class, numbered after those of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(owner)) {
            id = LAST_ID.get(owner) + 1;
        } else {
            int base = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_ID.containsKey(c)) {
                    base = LAST_ID.get(c) + 1;
                    break;
                }
            }
            id = base;
        }
        LAST_ID.put(owner, id);
        return serializer.m_135021_(id);
    }

    /** define: registers the value with its default; each accessor once. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        int id = key.m_135015_();
        if (items.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + " on " + entity.getClass());
        items.put(id, new DataItem<>(value));
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        DataItem<?> item = items.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown data item " + key + " on " + entity.getClass());
        return (T) item.value;
    }

    /** set: stores the value; a changed value is told to the entity. */
    @SuppressWarnings("unchecked")
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = (DataItem<T>) items.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown data item " + key + " on " + entity.getClass());
        if (!java.util.Objects.equals(item.value, value)) {
            item.value = key.m_135016_().m_7020_(value);
            entity.m_7350_(key);
        }
    }

    private static final class DataItem<T> {
        T value;

        DataItem(T value) {
            this.value = value;
        }
    }
}
