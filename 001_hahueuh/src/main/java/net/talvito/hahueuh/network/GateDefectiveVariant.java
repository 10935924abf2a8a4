package net.talvito.hahueuh.network;

/**
 * The way a defective gate fails. Its ordinal is what the player data stores (-1 for none), so
 * new variants go at the end.
 */
public enum GateDefectiveVariant {
    /** The gate takes mana in but cannot let it out. */
    NO_RELEASE
}
