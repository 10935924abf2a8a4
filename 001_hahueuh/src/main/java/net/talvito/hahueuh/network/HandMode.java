package net.talvito.hahueuh.network;

/**
 * What the player's hand is currently set to do. {@link #NONE} is also the fallback for unknown ids.
 */
public enum HandMode {

    NONE,
    ATTACK,
    GRAB;

    private static final HandMode[] VALUES = values();

    /**
     * Ids are ordinals, so negative ids and ids of 3 or more give NONE. Reordering the constants
     * changes what each id means.
     */
    public static HandMode byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
    }
}
