package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-wide state for Trisection, persisted in the overworld's data storage.
 * Trisection ties several players together, so its charges are SHARED, not
 * per-holder.
 */
public class TrisectionCircle extends SavedData {
    private static final String FILE = "hahueuh_trisection_circle";
    private static final String HOLDERS_KEY = "Holders";
    private static final String NOTIFIED_KEY = "Notified";
    private static final String AWAKENED_KEY = "Awakened";
    private static final String CHARGES_KEY = "Charges";
    private static final String REFILL_KEY = "NextRefill";

    /**
     * Joining order is kept and saved; add keeps each uuid to a single entry.
     */
    private final List<UUID> holders = new ArrayList<>();
    /** Architects who have already been told about the awakening. */
    private final Set<UUID> notified = new LinkedHashSet<>();
    private boolean awakened;
    /** Shared share-charges (persisted so they count across restarts). */
    private int charges = -1; // -1 = not yet initialized
    /** Game time at which the NEXT charge is restored (persisted across restarts). */
    private long nextRefill;

    /**
     * One shared instance per server, loaded from the save on first use or created empty.
     */
    public static TrisectionCircle get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(TrisectionCircle::load, TrisectionCircle::new, FILE);
    }

    public static TrisectionCircle load(CompoundTag tag) {
        TrisectionCircle data = new TrisectionCircle();
        ListTag holders = tag.m_128437_(HOLDERS_KEY, 11);
        for (int i = 0; i < holders.size(); i++) {
            data.holders.add(NbtUtils.m_129233_(holders.get(i)));
        }
        ListTag notified = tag.m_128437_(NOTIFIED_KEY, 11);
        for (int i = 0; i < notified.size(); i++) {
            data.notified.add(NbtUtils.m_129233_(notified.get(i)));
        }
        data.awakened = tag.m_128471_(AWAKENED_KEY);
        // A missing key loads as -1, so the pool fills to max on first read; a saved -1 comes back
        // the same way.
        data.charges = tag.m_128441_(CHARGES_KEY) ? tag.m_128451_(CHARGES_KEY) : -1;
        data.nextRefill = tag.m_128454_(REFILL_KEY);
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag holders = new ListTag();
        for (UUID holder : this.holders) {
            holders.add(NbtUtils.m_129226_(holder));
        }
        tag.m_128365_(HOLDERS_KEY, holders);
        ListTag notified = new ListTag();
        for (UUID seen : this.notified) {
            notified.add(NbtUtils.m_129226_(seen));
        }
        tag.m_128365_(NOTIFIED_KEY, notified);
        tag.m_128379_(AWAKENED_KEY, awakened);
        tag.m_128405_(CHARGES_KEY, charges);
        tag.m_128356_(REFILL_KEY, nextRefill);
        return tag;
    }

    public List<UUID> holders() {
        // A copy, so callers may add or remove holders while iterating over the result.
        return List.copyOf(holders);
    }

    public boolean holds(UUID uuid) {
        return holders.contains(uuid);
    }

    /** Returns true if the uuid was newly added. */
    public boolean add(UUID uuid) {
        if (holders.contains(uuid)) {
            return false;
        }
        holders.add(uuid);
        m_77762_();
        return true;
    }

    /**
     * An unknown uuid changes nothing and marks nothing dirty.
     */
    public void remove(UUID uuid) {
        if (holders.remove(uuid)) {
            notified.remove(uuid); // a returning holder is told again
            awakened = false;      // one loss un-weaves the spell entirely
            m_77762_();
        }
    }

    public boolean awakened() {
        return awakened;
    }

    public void awaken() {
        if (awakened) {
            return;
        }
        awakened = true;
        m_77762_();
    }

    /** Returns true the first time this architect is marked as told. */
    public boolean markNotified(UUID uuid) {
        if (!notified.add(uuid)) {
            return false;
        }
        m_77762_();
        return true;
    }

    /**
     * Fills an uninitialized pool to max on first read. A stored count above a lowered max is left
     * as is; only the returned value is clamped. Example: 5 stored, max 3, reads 3.
     */
    public int charges(int max) {
        if (charges < 0) {
            charges = max;
        }
        return Math.min(charges, max);
    }

    /** Decrements the shared pool; returns false when it is already spent. */
    public boolean spendCharge(int max) {
        // With max 0 this always fails.
        if (charges(max) <= 0) {
            return false;
        }
        charges--;
        m_77762_();
        return true;
    }

    /** Restores exactly ONE charge, capped at max (never a bulk refill). */
    public void refillOne(int max) {
        // Also returns when the stored count sits above max.
        if (charges(max) >= max) {
            return;
        }
        charges++;
        m_77762_();
    }

    public long nextRefill() {
        return nextRefill;
    }

    /**
     * 0 means disarmed: tick writes it when the pool is full and re-arms from it.
     */
    public void setNextRefill(long tick) {
        nextRefill = tick;
        m_77762_();
    }
}
