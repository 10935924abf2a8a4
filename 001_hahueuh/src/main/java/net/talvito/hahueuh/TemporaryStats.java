/*
 * Keeps temporary stat bonuses in PlayerData, indexed by stat ordinal. Each change that alters a
 * value sends the whole bonus list to the client and then refreshes stat effects, while calls that
 * change nothing send nothing. With no PlayerData, set, clear and sync do nothing and bonus
 * returns 0.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.TempStatsPacket;

/**
 * Temporary stat bonuses, kept separate from the permanent allocation;
 * {@link #sync} sends them to the client.
 */
public final class TemporaryStats {
    private TemporaryStats() {}

    /** Raw stored bonus, unclamped. */
    public static int bonus(PlayerData data, PlayerStat stat) {
        return data == null ? 0 : data.getTempStat(stat.ordinal());
    }

    public static void set(ServerPlayer player, PlayerStat stat, int value) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        int before = data.getTempStat(stat.ordinal());
        // An unchanged value returns early, so no packet is sent and no refresh runs.
        if (before == value) return;
        data.setTempStat(stat.ordinal(), value);
        sync(player, data);
        StatEffects.refresh(player);
    }

    /** Clears every temporary bonus at once. */
    public static void clear(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        boolean changed = false;
        for (PlayerStat stat : PlayerStat.ORDERED) {
            // Only non-zero bonuses are reset, and a single sync follows however many were
            // changed.
            if (data.getTempStat(stat.ordinal()) != 0) {
                data.setTempStat(stat.ordinal(), 0);
                changed = true;
            }
        }
        if (!changed) return;
        sync(player, data);
        StatEffects.refresh(player);
    }

    public static void sync(ServerPlayer player) {
        sync(player, PlayerData.get(player));
    }

    private static void sync(ServerPlayer player, PlayerData data) {
        if (data == null) return;
        List<Integer> values = new ArrayList<>();
        // One value per stat in PlayerStat.ORDERED order, which need not match ordinal order.
        for (PlayerStat stat : PlayerStat.ORDERED) values.add(data.getTempStat(stat.ordinal()));
        ModNetworking.sendToPlayer(player, new TempStatsPacket(values));
    }
}
