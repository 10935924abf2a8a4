package net.talvito.hahueuh.network;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

/**
 * A full set of stat entries, one per {@link PlayerStat}. Immutable: {@link #with} returns a
 * changed copy.
 */
public final class PlayerStatBlock {

    /** The block of an entity that was never rolled: every entry {@link StatEntry#UNROLLED}. */
    public static final PlayerStatBlock UNROLLED = new PlayerStatBlock(blank());

    /** Indexed by {@link PlayerStat#ordinal()}. */
    private final StatEntry[] entries;

    private PlayerStatBlock(StatEntry[] entries) {
        this.entries = entries;
    }

    private static StatEntry[] blank() {
        StatEntry[] out = new StatEntry[PlayerStat.ORDERED.length];
        Arrays.fill(out, StatEntry.UNROLLED);
        return out;
    }

    public StatEntry get(PlayerStat stat) {
        return entries[stat.ordinal()];
    }

    /** A copy with {@code stat} replaced; a null entry stores {@link StatEntry#UNROLLED}. */
    public PlayerStatBlock with(PlayerStat stat, StatEntry entry) {
        StatEntry[] copy = entries.clone();
        copy[stat.ordinal()] = entry == null ? StatEntry.UNROLLED : entry;
        return new PlayerStatBlock(copy);
    }

    /** Whether every stat has been rolled. */
    public boolean rolled() {
        for (StatEntry entry : entries) {
            if (!entry.rolled()) return false;
        }
        return true;
    }

    /** One compound per stat, under the stat's id. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (PlayerStat stat : PlayerStat.ORDERED) {
            tag.m_128365_(stat.id, get(stat).save());
        }
        return tag;
    }

    /** A stat missing from the tag loads as {@link StatEntry#UNROLLED}. */
    public static PlayerStatBlock load(CompoundTag tag) {
        StatEntry[] out = blank();
        for (PlayerStat stat : PlayerStat.ORDERED) {
            if (tag.m_128441_(stat.id)) out[stat.ordinal()] = StatEntry.load(tag.m_128469_(stat.id));
        }
        return new PlayerStatBlock(out);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlayerStatBlock other && Arrays.equals(entries, other.entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(entries);
    }
}
