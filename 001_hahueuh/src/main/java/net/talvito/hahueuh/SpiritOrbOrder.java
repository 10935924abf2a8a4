package net.talvito.hahueuh;

/** Fixed display order for the contracted elemental spirits. */
public final class SpiritOrbOrder {

    private SpiritOrbOrder() {
    }

    /**
     * Roster sorting walks this array, so a school left out never appears in sorted views.
     */
    public static final MagicSchool[] DISPLAY_ORDER = {
            MagicSchool.FIRE,
            MagicSchool.WATER,
            MagicSchool.WIND,
            MagicSchool.EARTH,
            MagicSchool.YIN,
            MagicSchool.YANG
    };
}
