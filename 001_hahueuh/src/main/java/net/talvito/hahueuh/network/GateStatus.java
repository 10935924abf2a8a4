package net.talvito.hahueuh.network;

/**
 * The state of a player's magic gate.
 */
public enum GateStatus {
    /**
     * OPEN comes first: it is what a player reads before anything was rolled. The ordinal is
     * stored, so new states go at the end.
     */
    OPEN("open"),
    /** Born without magic: nothing precipitated yet. */
    PARTLY_OPEN("partly_open"),
    DEFECTIVE("defective");

    public final String id;
    public final String translationKey;

    GateStatus(String id) {
        this.id = id;
        this.translationKey = "hahueuh.gate." + id;
    }

    /** The status with this ordinal; OPEN for anything out of range. */
    public static GateStatus byOrdinal(int ordinal) {
        GateStatus[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : OPEN;
    }
}
