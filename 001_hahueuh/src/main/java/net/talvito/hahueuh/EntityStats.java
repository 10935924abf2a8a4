package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.PlayerStatBlock;
import net.talvito.hahueuh.network.StatEntry;

/**
 * Stat control for ANY living entity.
 *
 * <p>Every operation takes a {@code LivingEntity} and branches ONCE, here — the
 * player side for a player, {@link MobStats} for a mob. Living entities that are
 * neither get the UNROLLED entry on read and are ignored on write.
 */
public final class EntityStats {
    /**
     * Static access only; every entry point takes the entity and branches by its type.
     */
    private EntityStats() {}

    // ---- roll ----

    /** Roll the entity once if it has never been rolled. Players → {@link PlayerStats#ensureRolled}. */
    public static void ensureRolled(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            PlayerStats.ensureRolled(player);
        } else if (entity instanceof Mob mob) {
            MobStats.ensureRolled(mob);
        }
    }

    // ---- read ----

    /** The UNROLLED sentinel for a living non-player that is not a mob. */
    public static StatEntry get(LivingEntity entity, PlayerStat stat) {
        if (entity instanceof ServerPlayer player) {
            return PlayerStats.get(player, stat);
        }
        if (entity instanceof Mob mob) {
            return MobStats.get(mob, stat);
        }
        return StatEntry.UNROLLED;
    }

    // ---- write (every mutation branches once, here) ----

    /** Set a stat's absolute level; for a mob clamped to at least 1 and to the entry's level cap (if any). */
    public static void setLevel(LivingEntity entity, PlayerStat stat, int level) {
        if (entity instanceof ServerPlayer player) {
            PlayerStats.setLevel(player, stat, level);
        } else if (entity instanceof Mob mob) {
            StatEntry current = MobStats.get(mob, stat);
            int cap = StatBonuses.levelCap(current);
            // A cap of 0 or less means no upper bound, and the floor of 1 always applies. E.g. cap
            // 10 with level 15 stores 10; cap 0 with level -3 stores 1.
            int clamped = Math.max(1, cap > 0 ? Math.min(level, cap) : level);
            // Setting the level resets the progress bar.
            write(mob, stat, new StatEntry(current.proficiency(), current.capacity(), clamped, 0));
        }
    }

    /** Set proficiency, clamped to config. Returns the applied value. */
    public static int setProficiency(LivingEntity entity, PlayerStat stat, int proficiency) {
        if (entity instanceof ServerPlayer player) {
            return PlayerStats.setProficiency(player, stat, proficiency);
        }
        if (entity instanceof Mob mob) {
            // Clamped to 1..configured max, e.g. max 5 with 9 applies 5. Level and progress are
            // left as they are.
            int clamped = Math.max(1,
                    Math.min(proficiency, ConfigPlayer.STAT_PROFICIENCY_MAX.get()));
            StatEntry current = MobStats.get(mob, stat);
            write(mob, stat, new StatEntry(clamped, current.capacity(), current.level(), current.progress()));
            return clamped;
        }
        // A living entity that is neither player nor mob is not written and reports 0 applied.
        return 0;
    }

    /** Set capacity, clamped to config. Returns the applied value. */
    public static int setCapacity(LivingEntity entity, PlayerStat stat, int capacity) {
        if (entity instanceof ServerPlayer player) {
            return PlayerStats.setCapacity(player, stat, capacity);
        }
        if (entity instanceof Mob mob) {
            int clamped = Math.max(1,
                    Math.min(capacity, ConfigPlayer.STAT_CAPACITY_MAX.get()));
            StatEntry current = MobStats.get(mob, stat);
            // The level cap follows from the new capacity, e.g. capacity 3 at 5 per capacity caps
            // level at 15. A multiplier below 1 counts as 1. The level is only ever lowered here,
            // never raised.
            int cap = clamped * Math.max(1, ConfigPlayer.STAT_CAP_PER_CAPACITY.get());
            write(mob, stat, new StatEntry(current.proficiency(), clamped,
                    Math.min(current.level(), cap), current.progress()));
            return clamped;
        }
        return 0;
    }

    /** Set progress. Only players are affected; mobs keep theirs. */
    public static void setProgress(LivingEntity entity, PlayerStat stat, int progress) {
        if (entity instanceof ServerPlayer player) {
            PlayerStats.setProgress(player, stat, progress);
        }
    }

    /** Re-roll one stat with fresh rules. */
    public static void rerollStat(LivingEntity entity, PlayerStat stat) {
        if (entity instanceof ServerPlayer player) {
            PlayerStats.rerollStat(player, stat);
        } else if (entity instanceof Mob mob) {
            // A mob rolls a whole fresh block and keeps only this stat's entry.
            PlayerStatBlock rolled = MobStats.roll(mob.m_217043_());
            // The rest of the freshly rolled block is discarded; only this stat's entry replaces
            // the stored one.
            write(mob, stat, rolled.get(stat));
        }
    }

    /** Re-roll the whole entity with fresh rules. */
    public static void reroll(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            PlayerStats.reroll(player);
        } else if (entity instanceof Mob mob) {
            MobStats.store(mob, MobStats.roll(mob.m_217043_()));
            // Attributes are re-applied after storing so they reflect the new block.
            StatEffects.applyAttributes(mob);
        }
    }

    /** Store a mob's block and re-apply its attribute bonuses. */
    private static void write(Mob mob, PlayerStat stat, StatEntry entry) {
        // Reads the current block and swaps only this stat, so the other stats survive the store.
        MobStats.store(mob, MobStats.of(mob).with(stat, entry));
        StatEffects.applyAttributes(mob);
    }
}
