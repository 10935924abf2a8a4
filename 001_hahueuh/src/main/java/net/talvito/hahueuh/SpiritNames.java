package net.talvito.hahueuh;

import net.minecraft.util.RandomSource;

/**
 * Names for the spirits the mod generates: strung from syllables, one more for every rank, so a
 * lesser spirit has a short name and a great spirit a long one. An evolving spirit's name grows by
 * a syllable ({@link #extend}).
 */
public final class SpiritNames {

    /** The longest name kept, the same cap a player's rename has. */
    private static final int MAX_LENGTH = 32;

    private static final String[] SYLLABLES = {
            "a", "el", "ia", "ka", "lu", "mi", "ne", "ori", "pa", "qui",
            "ra", "sel", "ti", "ul", "ve", "wyn", "xa", "yo", "zeh", "fi"
    };

    private SpiritNames() {}

    /** A fresh name for a spirit of {@code rank}: two syllables for lesser, up to five for great. */
    public static String generate(SpiritRank rank, RandomSource random) {
        int count = 2 + rank.ordinal();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < count; i++) name.append(syllable(random));
        return capitalize(name.toString());
    }

    /**
     * The name grown by one syllable, as a spirit's name lengthens when it evolves. A name that
     * would pass the length cap is kept as it is.
     */
    public static String extend(String name, RandomSource random) {
        if (name == null || name.isEmpty()) return name;
        String grown = name + syllable(random);
        return grown.length() > MAX_LENGTH ? name : grown;
    }

    private static String syllable(RandomSource random) {
        return SYLLABLES[random.m_188503_(SYLLABLES.length)];
    }

    private static String capitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
