package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * A player's mana capacity, read from their life: like every magic user's pool, it scales with
 * max health at {@link ConfigMagic#MOB_MANA_PER_HEALTH}.
 */
public final class BookOfLifeStats {

    private BookOfLifeStats() {}

    /** The most mana the player can hold, at least 1. */
    public static int maxMana(ServerPlayer player) {
        // Max health 20 at 5.0 mana per health gives 100.
        return Math.max(1, (int) Math.round(player.m_21233_() * ConfigMagic.MOB_MANA_PER_HEALTH.get()));
    }

    /** Brings the player's current mana back within 0 and {@link #maxMana}, then syncs it. */
    public static void clampToMax(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        int mana = data.getManaCurrent();
        int clamped = Math.max(0, Math.min(mana, maxMana(player)));
        if (clamped != mana) data.setManaCurrent(clamped);
        // Synced even when nothing was cut, since the caller stored the new value without syncing.
        PlayerDataEvents.sync(player);
    }
}
