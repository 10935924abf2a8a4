package net.talvito.hahueuh.network;

import net.minecraft.nbt.CompoundTag;

/**
 * One stat of a stat block: its proficiency (how fast it trains), its capacity (how high it may
 * climb), its level and the progress toward the next level.
 */
public record StatEntry(int proficiency, int capacity, int level, int progress) {

    /** The blank entry of a stat that was never rolled. */
    public static final StatEntry UNROLLED = new StatEntry(0, 0, 0, 0);

    /** Whether anything was ever written to this entry; a rolled stat has proficiency and capacity of at least 1. */
    public boolean rolled() {
        return !equals(UNROLLED);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Proficiency", proficiency);
        tag.m_128405_("Capacity", capacity);
        tag.m_128405_("Level", level);
        tag.m_128405_("Progress", progress);
        return tag;
    }

    /** Missing keys read as 0, so an empty tag loads as {@link #UNROLLED}. */
    public static StatEntry load(CompoundTag tag) {
        return new StatEntry(tag.m_128451_("Proficiency"), tag.m_128451_("Capacity"),
                tag.m_128451_("Level"), tag.m_128451_("Progress"));
    }
}
