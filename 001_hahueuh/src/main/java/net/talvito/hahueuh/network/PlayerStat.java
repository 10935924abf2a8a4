package net.talvito.hahueuh.network;

/**
 * The four trained stats every player (and every mob with stats) carries.
 */
public enum PlayerStat {
    /**
     * Declaration order is the wire and storage order: temporary bonuses are sent in
     * {@link #ORDERED} order and read back by ordinal, so the two must stay the same.
     */
    STRENGTH("strength"),
    FORTITUDE("fortitude"),
    COMBAT("combat"),
    MAGIC("magic");

    /** Every stat in declaration order; arrays sized by it are indexed by {@link #ordinal()}. */
    public static final PlayerStat[] ORDERED = values();

    /** The key the stat is saved under. */
    public final String id;
    public final String translationKey;

    PlayerStat(String id) {
        this.id = id;
        this.translationKey = "hahueuh.stat." + id;
    }
}
