package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;

/**
 * The rolled bond factor between a player and spirits. Rolled once, lazily,
 * from 1..max and kept on the player.
 */
public final class SpiritAffinity {

    private SpiritAffinity() {}

    /**
     * The player's affinity, rolling it the first time asked for. A stored
     * value of 0 or less counts as "not rolled yet".
     */
    public static int get(ServerPlayer player) {
        // Clamped to at least 1, so a config value of 0 or less still gives a valid roll bound and
        // return value.
        int max = Math.max(1, ConfigSpirit.SPIRIT_AFFINITY_MAX.get());
        int affinity = PlayerData.get(player).getSpiritAffinity();
        if (affinity <= 0) {
            // Adding 1 keeps every roll at 1 or more, so a rolled value is never mistaken for "not
            // rolled".
            affinity = 1 + player.m_217043_().m_188503_(max);
            set(player, affinity);
        }
        // Held items override the rolled value without changing it:
        // OdLagna flattens it to 1, Gathering Spirits raises it to the maximum.
        if (OdLagna.heldBy(player)) return 1;
        // OdLagna is checked first, so a player holding both gets 1.
        if (GatheringSpirits.heldBy(player)) return max;
        return affinity;
    }

    /** Clears the stored roll and rolls a fresh one. */
    public static void reroll(ServerPlayer player) {
        set(player, 0);
        get(player);
    }

    public static void set(ServerPlayer player, int factor) {
        PlayerData.get(player).setSpiritAffinity(Math.max(0, factor));
    }
}
