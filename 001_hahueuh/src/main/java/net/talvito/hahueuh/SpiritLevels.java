package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * Spirit <em>levels</em> and <em>evolution</em>. Every Elemental spirit carries a level (1 … {@link #maxLevel}) and a
 * rank. The rank is derived from the level and the floors in {@link ConfigSpirit}; an Elemental whose level has climbed
 * past a floor evolves to that rank.
 *
 * <p>{@link #progressPerLevel} progress-points are needed per level, and spirits gain progress by spending mana
 * ({@link #progressForMana}). {@link #award} is the sole progress→level→rank conversion.
 *
 * <h3>Rank and names</h3>
 * When a level-up crosses a rank floor, the Elemental evolves: its rank flips and its generated name is extended through
 * {@link SpiritNames#extend}. A spirit whose name the player chose by hand (the {@code renamed} flag) is left alone.
 */
public final class SpiritLevels {
    private SpiritLevels() {}

    /** The hard ceiling on a spirit's level, at least 1. */
    public static int maxLevel() {
        // Floored at 1 so a zero or negative config still leaves a reachable cap.
        return Math.max(1, ConfigSpirit.SPIRIT_LEVEL_MAX.get());
    }

    /** Progress-points needed to clear one level. */
    public static int progressPerLevel() {
        // Floored at 1 so the level-up loop in award always uses up progress and cannot spin with
        // a zero step.
        return Math.max(1, ConfigPlayer.STAT_PROGRESS_PER_LEVEL.get());
    }

    /** The lowest level of the {@code rank} tier. */
    public static int floorFor(SpiritRank rank) {
        return switch (rank) {
            case LESSER -> 1;
            case QUASI -> ConfigSpirit.SPIRIT_LEVEL_QUASI.get();
            case NORMAL -> ConfigSpirit.SPIRIT_LEVEL_NORMAL.get();
            case GREAT -> ConfigSpirit.SPIRIT_LEVEL_GREAT.get();
        };
    }

    /** The rank an Elemental of {@code level} stands at — the highest tier whose floor it has reached. */
    public static SpiritRank rankForLevel(int level) {
        // Checked from the top down, so the highest floor reached wins.
        if (level >= floorFor(SpiritRank.GREAT)) return SpiritRank.GREAT;
        if (level >= floorFor(SpiritRank.NORMAL)) return SpiritRank.NORMAL;
        if (level >= floorFor(SpiritRank.QUASI)) return SpiritRank.QUASI;
        return SpiritRank.LESSER;
    }

    /**
     * Rolls a fresh Elemental's starting level — a uniform pick from its rank's floor up to just under the next rank's
     * floor (or up to {@link #maxLevel} for Great).
     */
    public static int rollStartingLevel(SpiritRank rank, RandomSource random) {
        int floor = floorFor(rank);
        int ceiling = switch (rank) {
            case LESSER -> floorFor(SpiritRank.QUASI) - 1;
            case QUASI -> floorFor(SpiritRank.NORMAL) - 1;
            case NORMAL -> floorFor(SpiritRank.GREAT) - 1;
            case GREAT -> maxLevel();
        };
        // If the next floor is not above this one, every roll lands on the floor and no random
        // call with a non-positive bound is made.
        if (ceiling <= floor) return floor;
        // With a QUASI floor of 10 and a NORMAL floor of 20, the ceiling is 19 and this rolls 10 +
        // (0..9), so 10–19 inclusive.
        return floor + random.m_188503_(ceiling - floor + 1);
    }

    /** Progress earned from a cast that spent {@code manaSpent} (0 for a free cast → no level progress). */
    public static int progressForMana(int manaSpent) {
        if (manaSpent <= 0) return 0;
        // 250 mana at 4 per 100 gives 2.5 * 4 = 10; 10 mana gives 0.4, which rounds to 0.
        return (int) Math.round(manaSpent / 100.0 * ConfigPlayer.STAT_XP_PER_100_MANA_CHARGED.get());
    }

    /**
     * Awards {@code progress} to {@code data} and converts it to level-ups — the one place leveling + evolution happen.
     * Each whole {@link #progressPerLevel} clears a level, carrying the remainder; levels stop at {@link #maxLevel}
     * (excess progress is dropped). A level-up that crosses a rank floor evolves it (rank + extended name). The matching
     * roster record is written back, the change is announced, and the updated data is returned. Named spirits don't
     * level. A no-op for {@code progress ≤ 0}.
     */
    public static SpiritAnchorData award(Player owner, SpiritAnchorData data, int progress) {
        // Named spirits come back unchanged.
        if (progress <= 0 || data.isNamed()) return data;
        int startLevel = data.level();
        SpiritRank startRank = data.rank();

        int level = data.level();
        int exp = data.exp() + progress;
        int per = progressPerLevel();
        int max = maxLevel();
        // Level 5 with 80 exp, given 150 progress at 100 per level, ends at level 7 with 30 exp.
        while (level < max && exp >= per) {
            exp -= per;
            level++;
        }
        if (level >= max) {
            level = max;
            exp = 0; // a capped spirit holds no carryover progress
        }

        // The rank is recomputed from the level rather than stepped, so one award can jump several
        // floors; the name is still extended only once.
        SpiritRank rank = rankForLevel(level);
        SpiritAnchorData grown = data.withLevel(level, exp).withRank(rank);
        // An evolution without a hand-chosen name extends the generated name for its new rank; a custom name is never
        // renamed by the system (the `renamed` lock).
        if (rank != startRank && !grown.renamed() && !grown.name().isEmpty()) {
            grown = grown.withName(SpiritNames.extend(grown.name(), owner.m_217043_()), false);
        }

        // Persisted before announcing; the record is skipped if it was severed.
        writeBack(owner, grown);
        announce(owner, data, grown, startLevel, startRank);
        return grown;
    }

    /**
     * Persists an updated Elemental into its roster record. Skipped if the spirit has no id or its record is gone, so an
     * update can't resurrect a removed spirit. A generated name follows the anchor's; a hand-chosen one is left alone.
     */
    private static void writeBack(Player owner, SpiritAnchorData data) {
        if (!(owner instanceof ServerPlayer player)) return;
        // An anchor with no id has no roster record to update.
        if (data.spiritId() == null) return;
        SpiritRecord record = SpiritRoster.find(SpiritData.roster(player), data.spiritId());
        if (record == null) return;
        SpiritRecord updated = record.withLevel(data.level(), data.exp()).withRank(data.rank());
        // A hand-renamed record keeps its name even if the anchor's generated name changed.
        if (!record.renamed()) updated = updated.withGeneratedName(data.name());
        SpiritData.update(player, updated);
    }

    /** A light action-bar line on a level-up, or a louder one on an evolution (old name, new name, new rank's title). */
    private static void announce(Player owner, SpiritAnchorData before, SpiritAnchorData after,
                                 int startLevel, SpiritRank startRank) {
        if (!(owner instanceof ServerPlayer player)) return;
        // An evolution message replaces the level-up message. The old name comes from the
        // unchanged data.
        if (after.rank() != startRank) {
            player.m_5661_(Component.m_237110_("hahueuh.message.spirit_evolved",
                    before.displayName(), after.displayName(),
                    SpiritContracts.elementalName(after.school(), after.rank())).m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        } else if (after.level() != startLevel) {
            player.m_5661_(Component.m_237110_("hahueuh.message.spirit_levelled",
                    after.displayName(), startLevel, after.level()).m_130940_(ChatFormatting.AQUA), true);
        }
    }
}
