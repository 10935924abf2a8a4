package net.talvito.hahueuh.network;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/** Client view of the entity ids currently tracked for the glow effect. */
public final class ClientSwordSaintGlowState {

    private ClientSwordSaintGlowState() {}

    private static final Set<Integer> tracked = ConcurrentHashMap.newKeySet();

    public static void set(List<Integer> entityIds) {
        tracked.clear();
        tracked.addAll(entityIds);
    }

    /**
     * Returns the live set, not a copy; iterating it while set runs sees a mix of old and new ids
     * without throwing.
     */
    public static Set<Integer> tracked() {
        return tracked;
    }

    /** Whether the client draws this entity glowing: this state or Wind Reading's names it. */
    public static boolean glows(Entity entity) {
        return tracked.contains(entity.m_19879_()) || ClientWindReadingState.detected().contains(entity.m_19879_());
    }

    public static boolean isEmpty() {
        return tracked.isEmpty();
    }

    public static void clear() {
        tracked.clear();
    }
}
