package net.talvito.hahueuh;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.PlayerStatBlock;
import net.talvito.hahueuh.network.StatEntry;

/**
 * The stat block a mob carries, stored in {@link MobWitchFactorData} and rolled in the same shape as a
 * player's, so {@link StatEffects} reads it the same way.
 */
public final class MobStats {

	private MobStats() {
	}

	/** The stat block {@code entity} carries; {@link PlayerStatBlock#UNROLLED} for anything that is not a mob. */
	public static PlayerStatBlock of(Entity entity) {
		return entity instanceof Mob mob
				? MobWitchFactorData.get(mob).getStats()
				: PlayerStatBlock.UNROLLED;
	}

	/** One stat's entry. */
	public static StatEntry get(Entity entity, PlayerStat stat) {
		return of(entity).get(stat);
	}

	/** One stat's level. */
	public static int level(Entity entity, PlayerStat stat) {
		return get(entity, stat).level();
	}

	/** Whether {@code mob}'s entity type id is on the configured list of mobs that get stats. */
	public static boolean eligible(Mob mob) {
		// Matched as the full "namespace:path" string and exactly; a list entry without a
		// namespace never matches.
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_());
		for (String entry : ConfigPlayer.MOB_STATS_ELIGIBLE_ENTITIES.get()) {
			if (entry.equals(id.toString()))
				return true;
		}
		return false;
	}

	/**
	 * Rolls {@code mob}'s stats once, server side, when stats and mob stats are enabled and the type is
	 * eligible. The stat attributes are re-applied on every call; a fresh roll starts at full health.
	 */
	public static void ensureRolled(Mob mob) {
		// Only the server rolls; client copies are left alone.
		if (mob.m_9236_().f_46443_)
			return;
		if (!ConfigPlayer.STATS_ENABLED.get() || !ConfigPlayer.MOB_STATS_ENABLED.get())
			return;
		if (!eligible(mob))
			return;
		// An already rolled block is kept; only an unrolled one gets a roll.
		boolean fresh = !MobWitchFactorData.get(mob).getStats().rolled();
		// The block is stored before attributes are applied, so a fresh roll's attributes come
		// from the new block.
		if (fresh)
			store(mob, roll(mob.m_217043_()));
		StatEffects.applyAttributes(mob);
		if (fresh) {
			// The attributes are applied by now, so this fills the stat-adjusted maximum health.
			mob.m_21153_(mob.m_21233_());
		}
	}

	/** The single place a mob's stat block is written. */
	static void store(Mob mob, PlayerStatBlock block) {
		MobWitchFactorData.get(mob).setStats(block);
	}

	/**
	 * A fresh rolled block, in {@link PlayerStat#ORDERED} order: proficiency uniform on {@code
	 * [1, STAT_PROFICIENCY_MAX]}, capacity on {@code [1, STAT_CAPACITY_MAX]}, level on {@code [1,
	 * capacity * STAT_CAP_PER_CAPACITY]}.
	 */
	public static PlayerStatBlock roll(RandomSource random) {
		int capMax = ConfigPlayer.STAT_PROFICIENCY_MAX.get();
		int capacityMax = ConfigPlayer.STAT_CAPACITY_MAX.get();
		// Held at 1 or more so the level range below is never zero.
		int capPerCapacity = Math.max(1, ConfigPlayer.STAT_CAP_PER_CAPACITY.get());
		PlayerStatBlock block = PlayerStatBlock.UNROLLED;
		for (PlayerStat stat : PlayerStat.ORDERED) {
			int proficiency = 1 + random.m_188503_(capMax);
			int capacity = 1 + random.m_188503_(capacityMax);
			// With capacity 3 and 5 per capacity, the level is rolled in 1 to 15.
			int range = Math.max(1, capacity * capPerCapacity);
			int level = 1 + random.m_188503_(range);
			block = block.with(stat, new StatEntry(proficiency, capacity, level, 0));
		}
		return block;
	}
}
