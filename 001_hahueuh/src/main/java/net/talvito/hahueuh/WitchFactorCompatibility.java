package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How well each holder of one witch-factor authority is suited to it, by holder UUID. A holder
 * with no recorded score has 0.
 */
public final class WitchFactorCompatibility {

    private final Map<UUID, Integer> scores = new ConcurrentHashMap<>();

    public int getScore(UUID holder) {
        return scores.getOrDefault(holder, 0);
    }

    public void setScore(UUID holder, int score) {
        scores.put(holder, score);
    }
}
