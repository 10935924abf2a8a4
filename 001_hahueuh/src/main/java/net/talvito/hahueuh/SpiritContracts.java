package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * The pure rules for the two kinds of spirit a player keeps contracted: the <em>Named</em> (a bitmask, one bit per
 * {@link NamedSpirit}) and the <em>Elemental</em> (a stack count per {@code school × rank}). Every method here is a
 * pure helper with no {@code ServerPlayer} involved.
 *
 * <p>The elemental counts are one {@code int[]} with a fixed stride:
 * {@code index = school.ordinal() * SpiritRank.values().length + rank.ordinal()}. Reordering {@link MagicSchool} or
 * {@link SpiritRank} would shuffle every saved count.
 */
public final class SpiritContracts {
    /** One count per {@code school × rank} cell. */
    public static final int SLOTS = MagicSchool.ELEMENTS.length * SpiritRank.values().length;

    /**
     * Holds only static helpers; never instantiated.
     */
    private SpiritContracts() {}

    /** A blank count array — what a character with no contracts holds. */
    public static int[] empty() {
        return new int[SLOTS];
    }

    /** The flat stride index of a {@code school × rank} cell. */
    private static int index(MagicSchool school, SpiritRank rank) {
        // With the four ranks, a school of ordinal 2 and rank GREAT (ordinal 3) land at 2 * 4 + 3
        // = 11.
        return school.ordinal() * SpiritRank.values().length + rank.ordinal();
    }

    /** The given array, or a correctly-sized copy of it (truncated/zero-padded), so every lookup stays in range. */
    public static int[] normalize(int[] counts) {
        // A null array or one of the wrong length is replaced by a fresh SLOTS-length copy: a
        // shorter array is zero-padded and a longer one truncated.
        if (counts == null || counts.length != SLOTS) {
            int[] fixed = empty();
            if (counts != null) {
                System.arraycopy(counts, 0, fixed, 0, Math.min(counts.length, SLOTS));
            }
            return fixed;
        }
        // An array of the right length comes back as the same instance, not a copy, so any caller
        // that mutates the result must clone it first.
        return counts;
    }

    /** The number of contracted spirits of the given {@code school × rank}. */
    public static int count(int[] counts, MagicSchool school, SpiritRank rank) {
        return normalize(counts)[index(school, rank)];
    }

    /** A copy of {@code counts} with one more {@code school × rank} spirit contracted. The input is never mutated. */
    public static int[] add(int[] counts, MagicSchool school, SpiritRank rank) {
        // Clone because normalize may hand back the caller's own array.
        int[] copy = normalize(counts).clone();
        copy[index(school, rank)]++;
        return copy;
    }

    /** A copy of {@code counts} with one {@code school × rank} contract released, or {@code null} if there was none to
     *  release. The input is never mutated. */
    public static int[] remove(int[] counts, MagicSchool school, SpiritRank rank) {
        int[] copy = normalize(counts).clone();
        int i = index(school, rank);
        // Counts never go below zero; null means "nothing to release", which is distinct from an
        // all-zero array.
        if (copy[i] <= 0) {
            return null;
        }
        copy[i]--;
        return copy;
    }

    /** Whether {@code spirit} is contracted in the {@code mask} Named Spirit bitmask. */
    public static boolean hasNamed(int mask, NamedSpirit spirit) {
        // One bit per ordinal in an int, so only ordinals 0–31 get distinct bits.
        return (mask & (1 << spirit.ordinal())) != 0;
    }

    /** The {@code mask} Named Spirit bitmask with {@code spirit} set (contracted) or cleared (released). */
    public static int withNamed(int mask, NamedSpirit spirit, boolean contracted) {
        int bit = 1 << spirit.ordinal();
        return contracted ? mask | bit : mask & ~bit;
    }

    /** The display name of a generated Elemental, via the {@code elemental} lang pattern so the rank/school word order
     *  can follow the locale. */
    public static Component elementalName(MagicSchool school, SpiritRank rank) {
        return Component.m_237110_("hahueuh.spirit.elemental",
                Component.m_237115_(rank.translationKey), Component.m_237115_(school.translationKey));
    }

    /**
     * A display line per contracted spirit, Named first (one line each), then Elementals grouped by {@code school ×
     * rank} (one line per pair, using the {@code stacked} pattern when more than one is contracted). Empty for a
     * character with nothing contracted.
     */
    public static List<Component> describe(int[] counts, int namedMask) {
        List<Component> lines = new ArrayList<>();
        for (NamedSpirit spirit : NamedSpirit.values()) {
            if (hasNamed(namedMask, spirit)) {
                lines.add(Component.m_237115_(spirit.translationKey));
            }
        }
        int[] safe = normalize(counts);
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            for (SpiritRank rank : SpiritRank.values()) {
                int amount = safe[index(school, rank)];
                if (amount > 0) {
                    Component name = elementalName(school, rank);
                    // A single spirit shows its bare name; a count of 3 renders through the
                    // stacked pattern with 3 as its argument.
                    lines.add(amount == 1 ? name
                            : Component.m_237110_("hahueuh.spirit.stacked", name, amount));
                }
            }
        }
        return lines;
    }
}
