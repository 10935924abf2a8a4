package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.StatEntry;

/**
 * Stats as the bonuses see them: the stored entry, with a mastered stat (Unarmed Combat for
 * Strength, Weapon God for Combat) held at maximum Capacity and Proficiency while the mastery is
 * held. The stored stat itself is never changed here.
 */
public final class StatBonuses {

    private StatBonuses() {}

    /**
     * The highest level the entry may reach: capacity times {@code STAT_CAP_PER_CAPACITY} (a
     * multiplier below 1 counts as 1). 0 for an entry without capacity, which means no bound.
     */
    public static int levelCap(StatEntry entry) {
        return Math.max(0, entry.capacity()) * Math.max(1, ConfigPlayer.STAT_CAP_PER_CAPACITY.get());
    }

    /**
     * The entity's entry for the stat: a player's from their data, a mob's from its stat block,
     * {@link StatEntry#UNROLLED} for anything else; raised to maximum Capacity and Proficiency
     * while the entity holds that stat's mastery.
     */
    public static StatEntry entryOf(LivingEntity entity, PlayerStat stat) {
        StatEntry stored = storedEntry(entity, stat);
        if (!StatMastery.masters(entity, stat)) return stored;
        return new StatEntry(
                Math.max(stored.proficiency(), ConfigPlayer.STAT_PROFICIENCY_MAX.get()),
                Math.max(stored.capacity(), ConfigPlayer.STAT_CAPACITY_MAX.get()),
                stored.level(), stored.progress());
    }

    private static StatEntry storedEntry(LivingEntity entity, PlayerStat stat) {
        if (entity instanceof ServerPlayer player) return PlayerStats.get(player, stat);
        if (entity instanceof Player player) {
            PlayerData data = PlayerData.get(player);
            return data == null ? StatEntry.UNROLLED : data.getStats().get(stat);
        }
        if (entity instanceof Mob mob) return MobStats.get(mob, stat);
        return StatEntry.UNROLLED;
    }
}
