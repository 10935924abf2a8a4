package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One ability's running cooldowns: the ticks each player still has to wait. Every ledger counts
 * down once per server tick ({@link #tickAll}); an entry that reaches zero is dropped.
 */
public class CooldownLedger {

    /** Every ledger made, so the server tick reaches them all. */
    private static final List<CooldownLedger> ALL = new CopyOnWriteArrayList<>();

    private final Map<UUID, Integer> remaining = new HashMap<>();

    public CooldownLedger() {
        ALL.add(this);
    }

    /** A mutable copy of the remaining ticks per player; running cooldowns only. */
    public synchronized Map<UUID, Integer> captureCooldownRemaining() {
        return new HashMap<>(remaining);
    }

    /** Replaces the ledger with the given remaining ticks; entries of zero or less are left out. */
    public synchronized void restoreCooldownRemaining(Map<UUID, Integer> map) {
        remaining.clear();
        map.forEach((uuid, ticks) -> {
            if (ticks != null && ticks > 0) {
                remaining.put(uuid, ticks);
            }
        });
    }

    /** One tick off every running cooldown. */
    public synchronized void tick() {
        remaining.replaceAll((uuid, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }

    /** Counts every ledger down one tick. */
    public static void tickAll() {
        ALL.forEach(CooldownLedger::tick);
    }
}
