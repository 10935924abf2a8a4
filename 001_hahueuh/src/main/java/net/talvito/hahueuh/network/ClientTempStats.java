package net.talvito.hahueuh.network;

import java.util.List;

/** Client cache of the temporary stat bonuses, indexed by stat ordinal. */
public final class ClientTempStats {

    private ClientTempStats() {}

    private static volatile int[] bonuses = new int[PlayerStat.ORDERED.length];

    /**
     * A shorter list leaves the rest at zero and extra values are ignored; a fresh array is
     * published so readers never see it half-filled.
     */
    public static void set(List<Integer> values) {
        int[] next = new int[PlayerStat.ORDERED.length];
        for (int i = 0; i < next.length && i < values.size(); i++) {
            next[i] = values.get(i);
        }
        bonuses = next;
    }

    /** The bonus for one stat; zero beyond {@link PlayerStat#ORDERED}. */
    public static int bonus(PlayerStat stat) {
        int[] current = bonuses;
        int index = stat.ordinal();
        return index < current.length ? current[index] : 0;
    }

    public static void clear() {
        bonuses = new int[PlayerStat.ORDERED.length];
    }
}
