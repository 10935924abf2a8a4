package net.talvito.hahueuh;

import java.util.List;

/**
 * A soul's gate power for the status screen: the Output / Efficiency derived
 * from its rank. A Named reads a flat share from its own percentages; an
 * ordinary spirit reads its {@link SpiritRank} through the shared gate curve.
 * <p>
 * {@link #append} writes the tuple (element ordinal, rank ordinal, level,
 * maxLevel, exp, expNeeded, output, efficiency).
 */
public final class SpiritStats {

    /** How many ints {@link #append} writes. */
    public static final int FIELDS = 8;

    private SpiritStats() {}

    /** Gate throughput for a ranked rung: a Named's share, or a band power. */
    public static int outputFor(NamedSpirit named, SpiritRank rank) {
        int max = ConfigMagic.GATE_OUTPUT_MAX.get();
        // A Named ignores rank. Example: max 100 and 37 percent give round(37.0) = 37. A share
        // that rounds to 0 is lifted to 1.
        if (named != null) return Math.max(1, Math.round(max * named.outputPercent() / 100F));
        // With no Named and no rank this reads 0, unlike the Named floor of 1.
        return rank == null ? 0 : SpiritMana.gateShare(rank, max);
    }

    /** Gate efficiency for a ranked rung — the efficiency twin of {@link #outputFor}. */
    public static int efficiencyFor(NamedSpirit named, SpiritRank rank) {
        int max = ConfigMagic.GATE_EFFICIENCY_MAX.get();
        if (named != null) return Math.max(1, Math.round(max * named.efficiencyPercent() / 100F));
        return rank == null ? 0 : SpiritMana.gateShare(rank, max);
    }

    /**
     * Append the eight stat ints to {@code out}: element and rank ordinals
     * ({@code -1} when absent), the level budget, and both power values.
     */
    public static void append(List<Integer> out, MagicSchool school, SpiritRank rank,
            NamedSpirit named, int level, int exp) {
        // The write order is the tuple order in the class comment. Adding or removing a value must
        // keep FIELDS equal to the count written here.
        out.add(school == null ? -1 : school.ordinal());
        out.add(rank == null ? -1 : rank.ordinal());
        out.add(level);
        out.add(SpiritLevels.maxLevel());
        out.add(exp);
        out.add(SpiritLevels.progressPerLevel());
        out.add(outputFor(named, rank));
        out.add(efficiencyFor(named, rank));
    }
}
