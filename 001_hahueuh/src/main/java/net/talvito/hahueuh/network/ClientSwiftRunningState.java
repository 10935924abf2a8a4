package net.talvito.hahueuh.network;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.Mth;

/**
 * Client mirror of which entities are climbing, with a tilt weight smoothed across ticks so it can
 * be interpolated per render frame. Entries fade back toward zero after the climb stops.
 */
public final class ClientSwiftRunningState {

    private ClientSwiftRunningState() {}

    private static final class Tilt {
        float previous;
        float current;
    }

    private static volatile boolean atPeak;
    private static volatile boolean climbArmed;

    public static void set(boolean value) {
        atPeak = value;
    }

    public static boolean isAtPeak() {
        return atPeak;
    }

    public static void setClimbArmed(boolean value) {
        climbArmed = value;
    }

    public static boolean isClimbArmed() {
        return climbArmed;
    }

    /**
     * climbing is only touched under its own lock; tilts is unsynchronized, so advanceTilts,
     * tiltOf and clear must share one thread.
     */
    private static final Set<Integer> climbing = new HashSet<>();
    private static final Map<Integer, Tilt> tilts = new HashMap<>();

    public static void setClimbing(List<Integer> entityIds) {
        synchronized (climbing) {
            climbing.clear();
            climbing.addAll(entityIds);
        }
    }

    public static boolean isClimbing(int entityId) {
        synchronized (climbing) {
            return climbing.contains(entityId);
        }
    }

    /** Tick-end: ease every tilt one step toward its state, dropping the fully faded ones. */
    public static void advanceTilts(float step) {
        Set<Integer> active;
        synchronized (climbing) {
            // Copied so the lock is not held for the whole tilt update.
            active = new HashSet<>(climbing);
        }
        // previous is copied first so tiltOf can interpolate; an entry drops after two ticks at
        // zero, e.g. step 0.25 from 0.25: 0, then removed.
        tilts.entrySet().removeIf(entry -> {
            Tilt tilt = entry.getValue();
            tilt.previous = tilt.current;
            if (active.contains(entry.getKey())) {
                tilt.current = Math.min(1.0F, tilt.current + step);
                return false;
            }
            tilt.current = Math.max(0.0F, tilt.current - step);
            return tilt.current <= 0.0F && tilt.previous <= 0.0F;
        });
        for (int id : active) {
            // New entries start one step in with previous 0, so the first frame eases in from
            // zero.
            tilts.computeIfAbsent(id, k -> {
                Tilt tilt = new Tilt();
                tilt.current = Math.min(1.0F, step);
                return tilt;
            });
        }
    }

    /** The tilt weight in [0,1], smoothed for this render frame. */
    public static float tiltOf(int entityId, float partialTick) {
        Tilt tilt = tilts.get(entityId);
        if (tilt == null) {
            return 0.0F;
        }
        return Mth.m_14179_(partialTick, tilt.previous, tilt.current);
    }

    public static void clear() {
        atPeak = false;
        climbArmed = false;
        synchronized (climbing) {
            climbing.clear();
        }
        tilts.clear();
    }
}
