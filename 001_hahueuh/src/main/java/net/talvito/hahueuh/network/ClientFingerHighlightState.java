package net.talvito.hahueuh.network;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Client view of the ids of the entities currently highlighted by the Finger. */
public final class ClientFingerHighlightState {

    private ClientFingerHighlightState() {}

    private static final Set<Integer> highlighted = ConcurrentHashMap.newKeySet();

    /** Replace the set outright; an empty list clears it. */
    public static void set(List<Integer> entityIds) {
        highlighted.clear();
        highlighted.addAll(entityIds);
    }
}
