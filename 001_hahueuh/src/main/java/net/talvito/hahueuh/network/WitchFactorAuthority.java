package net.talvito.hahueuh.network;

/**
 * The Witch Factor authority a mob carries, if any.
 */
public enum WitchFactorAuthority {
    /**
     * NONE comes first: it is what a mob reads before anything was given. The name is stored,
     * so constants may be reordered but not renamed.
     */
    NONE,
    SLOTH,
    GREED;

    /** The authority with this name; NONE for an unknown or empty name. */
    public static WitchFactorAuthority byName(String name) {
        for (WitchFactorAuthority authority : values()) {
            if (authority.name().equals(name)) return authority;
        }
        return NONE;
    }
}
