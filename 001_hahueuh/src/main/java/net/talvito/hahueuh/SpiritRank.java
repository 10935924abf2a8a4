package net.talvito.hahueuh;

/** A spirit's rank, from lowest to highest. */
public enum SpiritRank {
    /**
     * Declaration order is the rank order; roster sorting walks values() in this order.
     */
    LESSER("lesser"),
    QUASI("quasi"),
    NORMAL("normal"),
    GREAT("great");

    public final String id;
    public final String translationKey;

    SpiritRank(String id) {
        this.id = id;
        this.translationKey = "hahueuh.spirit.rank." + id;
    }

    /** Returns {@code null} rather than throwing for an unknown id. */
    public static SpiritRank byId(String id) {
        // Matching ignores case, and a null id matches nothing.
        for (SpiritRank rank : SpiritRank.values()) {
            if (rank.id.equalsIgnoreCase(id)) {
                return rank;
            }
        }
        return null;
    }
}
