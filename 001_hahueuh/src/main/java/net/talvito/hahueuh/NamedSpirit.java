package net.talvito.hahueuh;

/**
 * A named spirit with its own base health, commanding set of schools and gate tuning.
 */
public enum NamedSpirit {
    /**
     * The constructor takes the first listed school as the primary one, so every constant must
     * list at least one school, with the primary school first.
     */
    PUCK("puck", 250f, true,
            MagicSchool.FIRE, MagicSchool.YIN, MagicSchool.WATER, MagicSchool.EARTH),
    BEATRICE("beatrice", 150f, false,
            MagicSchool.YIN, MagicSchool.WATER, MagicSchool.WIND);

    public final String id;
    public final String translationKey;
    /** Whether this spirit is bound through an anchor. */
    public final boolean usesAnchor;
    /** Her own per-spirit base health. */
    public final float baseHealth;
    /** Her primary school — the first school of her commanding set. */
    public final MagicSchool school;
    /** The schools she commands, primary first. */
    public final MagicSchool[] schools;

    /** Her commanding set as a bitmask (bit {@code 1 << schoolOrdinal}). */
    public int schoolMask() {
        int mask = 0;
        // Java masks the shift count to five bits, so this mask holds only while MagicSchool has
        // at most 32 constants.
        for (MagicSchool s : schools) mask |= 1 << s.ordinal();
        return mask;
    }

    NamedSpirit(String id, float baseHealth, boolean usesAnchor, MagicSchool... schools) {
        this.usesAnchor = usesAnchor;
        this.baseHealth = baseHealth;
        this.schools = schools;
        // An empty school list would throw here when the enum class loads.
        this.school = schools[0];
        this.id = id;
        this.translationKey = "hahueuh.spirit.named." + id;
    }

    public static NamedSpirit byId(String id) {
        // The match ignores case. An unknown or null id yields null, which callers must handle.
        for (NamedSpirit s : values()) if (s.id.equalsIgnoreCase(id)) return s;
        return null;
    }

    public boolean commands(MagicSchool school) {
        for (MagicSchool s : schools) if (s == school) return true;
        return false;
    }

    /** The rank this spirit holds over {@code school}: Quasi for Puck's Yin, Great otherwise. */
    public SpiritRank rankFor(MagicSchool school) {
        if (this == PUCK && school == MagicSchool.YIN) return SpiritRank.QUASI;
        return SpiritRank.GREAT;
    }

    /** The output percent of a gate this spirit bells, read live from config. */
    public int outputPercent() {
        // The switch must stay exhaustive, so a new spirit needs its own config entries here and
        // in efficiencyPercent.
        return switch (this) {
            case PUCK -> ConfigSpirit.PUCK_GATE_OUTPUT_PERCENT.get();
            case BEATRICE -> ConfigSpirit.BEATRICE_GATE_OUTPUT_PERCENT.get();
        };
    }

    /** The efficiency percent of a gate this spirit bells, read live from config. */
    public int efficiencyPercent() {
        return switch (this) {
            case PUCK -> ConfigSpirit.PUCK_GATE_EFFICIENCY_PERCENT.get();
            case BEATRICE -> ConfigSpirit.BEATRICE_GATE_EFFICIENCY_PERCENT.get();
        };
    }
}
