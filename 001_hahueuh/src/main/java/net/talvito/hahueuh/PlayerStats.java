package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.PlayerStatBlock;
import net.talvito.hahueuh.network.StatEntry;

/**
 * A player's stored stats: the roll, reads and every write. A stat is rolled in the same shape as
 * a mob's ({@link MobStats#roll}): proficiency on {@code [1, STAT_PROFICIENCY_MAX]}, capacity on
 * {@code [1, STAT_CAPACITY_MAX]} and level on {@code [1, capacity * STAT_CAP_PER_CAPACITY]}.
 * Every write stores, syncs the player and refreshes the stat attributes.
 */
public final class PlayerStats {

    private PlayerStats() {}

    /** Rolls every stat the player has not rolled yet; a no-op with stats disabled. */
    public static void ensureRolled(ServerPlayer player) {
        if (!ConfigPlayer.STATS_ENABLED.get()) return;
        PlayerData data = PlayerData.get(player);
        if (data == null || data.getStats().rolled()) return;
        PlayerStatBlock block = data.getStats();
        for (PlayerStat stat : PlayerStat.ORDERED) {
            // Rolled stats are kept; only the missing ones get a fresh roll.
            if (!block.get(stat).rolled()) block = block.with(stat, rollEntry(player.m_217043_()));
        }
        store(player, data, block);
    }

    /** The stored entry; {@link StatEntry#UNROLLED} for a player without data. */
    public static StatEntry get(ServerPlayer player, PlayerStat stat) {
        PlayerData data = PlayerData.get(player);
        return data == null ? StatEntry.UNROLLED : data.getStats().get(stat);
    }

    /**
     * Sets the level, at least 1 and at most the level cap of the stat as bonuses see it (a
     * capacity of 0 leaves it unbounded). The progress bar starts over.
     */
    public static void setLevel(ServerPlayer player, PlayerStat stat, int level) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        StatEntry current = data.getStats().get(stat);
        int cap = StatBonuses.levelCap(StatBonuses.entryOf(player, stat));
        int clamped = Math.max(1, cap > 0 ? Math.min(level, cap) : level);
        write(player, data, stat, new StatEntry(current.proficiency(), current.capacity(), clamped, 0));
    }

    /** Sets proficiency, clamped to {@code [1, STAT_PROFICIENCY_MAX]}. Returns the applied value. */
    public static int setProficiency(ServerPlayer player, PlayerStat stat, int proficiency) {
        int clamped = Math.max(1, Math.min(proficiency, ConfigPlayer.STAT_PROFICIENCY_MAX.get()));
        PlayerData data = PlayerData.get(player);
        if (data == null) return 0;
        StatEntry current = data.getStats().get(stat);
        write(player, data, stat, new StatEntry(clamped, current.capacity(), current.level(), current.progress()));
        return clamped;
    }

    /**
     * Sets capacity, clamped to {@code [1, STAT_CAPACITY_MAX]}; a level above the new cap is
     * lowered to it. Returns the applied value.
     */
    public static int setCapacity(ServerPlayer player, PlayerStat stat, int capacity) {
        int clamped = Math.max(1, Math.min(capacity, ConfigPlayer.STAT_CAPACITY_MAX.get()));
        PlayerData data = PlayerData.get(player);
        if (data == null) return 0;
        StatEntry current = data.getStats().get(stat);
        int cap = clamped * capPerCapacity();
        write(player, data, stat, new StatEntry(current.proficiency(), clamped,
                Math.min(current.level(), cap), current.progress()));
        return clamped;
    }

    /** Sets the progress toward the next level, at least 0. */
    public static void setProgress(ServerPlayer player, PlayerStat stat, int progress) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        StatEntry current = data.getStats().get(stat);
        write(player, data, stat, new StatEntry(current.proficiency(), current.capacity(),
                current.level(), Math.max(0, progress)));
    }

    /** Rolls one stat afresh. */
    public static void rerollStat(ServerPlayer player, PlayerStat stat) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        write(player, data, stat, rollEntry(player.m_217043_()));
    }

    /** Rolls every stat afresh. */
    public static void reroll(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        PlayerStatBlock block = PlayerStatBlock.UNROLLED;
        for (PlayerStat stat : PlayerStat.ORDERED) block = block.with(stat, rollEntry(player.m_217043_()));
        store(player, data, block);
    }

    /**
     * A starting level for a stat of this capacity: uniform on {@code [1, capacity *
     * STAT_CAP_PER_CAPACITY]}. Proficiency sets how fast the stat trains, not where it starts.
     */
    public static int rollBaseLevel(RandomSource random, int proficiency, int capacity) {
        int range = Math.max(1, capacity * capPerCapacity());
        return 1 + random.m_188503_(range);
    }

    private static StatEntry rollEntry(RandomSource random) {
        int proficiency = 1 + random.m_188503_(Math.max(1, ConfigPlayer.STAT_PROFICIENCY_MAX.get()));
        int capacity = 1 + random.m_188503_(Math.max(1, ConfigPlayer.STAT_CAPACITY_MAX.get()));
        return new StatEntry(proficiency, capacity, rollBaseLevel(random, proficiency, capacity), 0);
    }

    /** Held at 1 or more, as MobStats does. */
    private static int capPerCapacity() {
        return Math.max(1, ConfigPlayer.STAT_CAP_PER_CAPACITY.get());
    }

    private static void write(ServerPlayer player, PlayerData data, PlayerStat stat, StatEntry entry) {
        store(player, data, data.getStats().with(stat, entry));
    }

    private static void store(ServerPlayer player, PlayerData data, PlayerStatBlock block) {
        data.setStats(block);
        PlayerDataEvents.sync(player);
        StatEffects.refresh(player);
    }
}
