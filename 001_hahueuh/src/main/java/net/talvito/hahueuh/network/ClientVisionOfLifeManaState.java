package net.talvito.hahueuh.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The client's latest mana readings for entities seen through Vision of Life, keyed by entity id and
 * replaced wholesale on each batch.
 */
public final class ClientVisionOfLifeManaState {

    private ClientVisionOfLifeManaState() {}

    public record Reading(int current, int max) {}

    /**
     * This is a plain HashMap with no locking, so set, of and clear must all run on the same
     * thread.
     */
    private static final Map<Integer, Reading> READINGS = new HashMap<>();

    /** Replace the visible set — the three lists are parallel (entity id / current / max). */
    public static void set(List<Integer> entityIds, List<Integer> currents, List<Integer> maxes) {
        // Cleared first, so of returns null for an id that is missing from the new batch.
        READINGS.clear();
        // Only the common length is read: sizes 3, 2 and 3 give two readings. A duplicate id keeps
        // its last reading.
        int n = Math.min(entityIds.size(), Math.min(currents.size(), maxes.size()));
        for (int i = 0; i < n; i++) {
            READINGS.put(entityIds.get(i), new Reading(currents.get(i), maxes.get(i)));
        }
    }

    public static Reading of(int entityId) {
        return READINGS.get(entityId);
    }

    /** Drop every reading. */
    public static void clear() {
        READINGS.clear();
    }
}
