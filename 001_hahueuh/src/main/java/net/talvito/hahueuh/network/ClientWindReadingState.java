package net.talvito.hahueuh.network;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client-side cache of Wind readings: the set of detected entity ids, and per-entity verdicts that expire
 * at a given game time.
 */
public final class ClientWindReadingState {

    private ClientWindReadingState() {}

    /** A verdict for {@code truthful} that no longer applies once {@code expiresAt} game-time is reached. */
    public record Verdict(boolean truthful, long expiresAt) {}

    /**
     * The concurrent set and map let readers on another thread iterate without failing while the
     * contents are replaced.
     */
    private static final Set<Integer> detected = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, Verdict> verdicts = new ConcurrentHashMap<>();

    /** Replace the set of detected entities outright. */
    public static void setDetected(List<Integer> entityIds) {
        // Clearing and then refilling is two steps, so a concurrent reader can briefly see an
        // empty or partial set.
        detected.clear();
        detected.addAll(entityIds);
    }

    /**
     * This is the live set, not a copy, so it changes under the caller on the next setDetected or
     * clear.
     */
    public static Set<Integer> detected() {
        return detected;
    }

    /** Record a verdict; it stops applying once {@code expiresAt} has been reached. */
    public static void addVerdict(int entityId, boolean truthful, long expiresAt) {
        // A later verdict for the same entity replaces the earlier one, even one that expires
        // later.
        verdicts.put(entityId, new Verdict(truthful, expiresAt));
    }

    /** The live verdict for an entity at {@code now}, or {@code null} if none or expired (expired ones are dropped). */
    public static Verdict verdictFor(int entityId, long now) {
        Verdict v = verdicts.get(entityId);
        if (v == null) return null;
        // Expiry is inclusive: with expiresAt 100 the verdict is live at 99 and dropped at 100.
        if (now >= v.expiresAt) {
            verdicts.remove(entityId);
            return null;
        }
        return v;
    }

    public static boolean isEmpty() {
        // Expired verdicts still count as present here until a verdictFor call has removed them.
        return detected.isEmpty() && verdicts.isEmpty();
    }

    /** Drop everything. */
    public static void clear() {
        detected.clear();
        verdicts.clear();
    }
}
