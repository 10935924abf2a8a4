package net.talvito.hahueuh;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Enemy;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.StatEntry;

/**
 * Divine protections held by mobs: a mob with Training or Instruction lends temporary stat levels to
 * itself and to nearby mobs of the same temperament. Each lesson lasts a short while after it was
 * last given and must be renewed.
 *
 * <p>All state is in memory only; {@link #forgetAll} clears it.</p>
 */
public final class MobTeaching {

	private MobTeaching() {
	}

	/** How often a teaching mob hands out lessons, in ticks. */
	private static final int TEACH_INTERVAL_TICKS = 40;

	/** How long a lesson lasts after it was given, in ticks. */
	private static final int LESSON_TICKS = 120;

	/** Student UUID to teacher UUID to that teacher's lesson. */
	private static final Map<UUID, Map<UUID, Lesson>> taught = new ConcurrentHashMap<>();

	/**
	 * byStat is indexed by PlayerStat ordinal and sized to PlayerStat.ORDERED.
	 */
	private record Lesson(long until, int[] byStat) {
	}

	/** Drops every lesson. */
	public static void forgetAll() {
		taught.clear();
	}

	/** Same kind by what a mob is to its world: hostiles teach hostiles, passives teach passives, neutrals teach neutrals. */
	private enum Temperament {HOSTILE, NEUTRAL, PASSIVE}

	private static Temperament temperamentOf(Mob mob) {
		// NeutralMob is checked first, so a mob that is both neutral and an Enemy counts as
		// neutral.
		if (mob instanceof NeutralMob) return Temperament.NEUTRAL;
		if (mob instanceof Enemy) return Temperament.HOSTILE;
		return Temperament.PASSIVE;
	}

	/** The highest level bonus for {@code stat} among the entity's unexpired lessons; expired ones are dropped on the way. */
	public static int bonusFor(LivingEntity entity, PlayerStat stat) {
		if (!(entity instanceof Mob mob)) return 0;
		Map<UUID, Lesson> lessons = taught.get(mob.m_20148_());
		if (lessons == null || lessons.isEmpty()) return 0;
		long now = mob.m_9236_().m_46467_();
		int best = 0;
		// The maps are concurrent, so removing expired lessons during this iteration does not
		// throw.
		for (Map.Entry<UUID, Lesson> e : lessons.entrySet()) {
			Lesson lesson = e.getValue();
			// A lesson still counts on its own until tick.
			if (lesson.until() < now) {
				lessons.remove(e.getKey());
				continue;
			}
			// Overlapping teachers do not stack; only the largest bonus per stat applies.
			best = Math.max(best, lesson.byStat()[stat.ordinal()]);
		}
		return best;
	}

	/**
	 * One teaching pass for a mob holding the given protections, run every
	 * {@link #TEACH_INTERVAL_TICKS}: it teaches itself, then every rolled mob of its temperament in range.
	 */
	public static void tickTeacher(ServerLevel level, Mob teacher, List<ResourceLocation> held) {
		// The pass falls on the teacher's own age, so teachers do not all teach on the same tick.
		// A lesson lasts 120 ticks and is renewed every 40, so a teacher can miss two passes
		// before its students lose it.
		if (teacher.f_19797_ % TEACH_INTERVAL_TICKS != 0) return;
		long until = level.m_46467_() + LESSON_TICKS;
		int[] own = selfLesson(held);
		// The self lesson is keyed by the teacher's own UUID. The ally filter skips the teacher,
		// so the ally lesson never overwrites it.
		if (own != null) record(teacher, teacher, own, until);
		int[] lesson = allyLesson(teacher, held);
		if (lesson == null) return;
		double range = ((Number) ConfigDivineProtection.MOB_TEACHING_RANGE.get()).doubleValue();
		// A range of zero or less turns off ally teaching only; the self lesson above was already
		// stored.
		if (range <= 0) return;
		Temperament ours = temperamentOf(teacher);
		for (Mob ally : level.m_6443_(Mob.class, teacher.m_20191_().m_82400_(range),
				// Only mobs with rolled stats can be taught.
				m -> m != teacher && m.m_6084_() && temperamentOf(m) == ours
						&& MobStats.of(m).rolled())) {
			record(teacher, ally, lesson, until);
		}
	}

	/** Stores the teacher's lesson for the student, one entry per teacher, and re-applies the student's attributes. */
	private static void record(Mob teacher, Mob student, int[] lesson, long until) {
		taught.computeIfAbsent(student.m_20148_(), id -> new ConcurrentHashMap<>())
				.put(teacher.m_20148_(), new Lesson(until, lesson));
		StatEffects.applyAttributes(student);
	}

	/**
	 * The levels a Training holder gives itself, the same for every stat; {@code null} without Training
	 * or when the configured levels are not positive.
	 */
	private static int[] selfLesson(List<ResourceLocation> held) {
		if (!held.contains(Training.PROTECTION_ID)) return null;
		int levels = ((Number) ConfigDivineProtection.MOB_TRAINING_SELF_LEVELS.get()).intValue();
		if (levels <= 0) return null;
		int[] ceilings = new int[PlayerStat.ORDERED.length];
		Arrays.fill(ceilings, levels);
		return ceilings;
	}

	/**
	 * The per-stat levels a teacher lends to others: Training gives a flat amount for every stat;
	 * Instruction maps the teacher's proficiency in each rolled stat linearly between the configured
	 * minimum and maximum. The higher of the two wins per stat. {@code null} when nothing is taught.
	 */
	private static int[] allyLesson(Mob teacher, List<ResourceLocation> held) {
		int[] byStat = new int[PlayerStat.ORDERED.length];
		boolean any = false;
		if (held.contains(Training.PROTECTION_ID)) {
			int levels = ((Number) ConfigDivineProtection.MOB_TRAINING_TEACH_LEVELS.get()).intValue();
			if (levels > 0) {
				Arrays.fill(byStat, levels);
				any = true;
			}
		}
		if (held.contains(Instruction.PROTECTION_ID)) {
			int floor = ((Number) ConfigDivineProtection.MOB_INSTRUCTION_TEACH_MIN.get()).intValue();
			int ceil = ((Number) ConfigDivineProtection.MOB_INSTRUCTION_TEACH_MAX.get()).intValue();
			// Held at 1 or more to avoid dividing by zero.
			int cap = Math.max(1, ((Number) ConfigPlayer.STAT_PROFICIENCY_MAX.get()).intValue());
			for (PlayerStat stat : PlayerStat.ORDERED) {
				StatEntry book = StatBonuses.entryOf(teacher, stat);
				if (!book.rolled()) continue;
				// With min 1, max 5, cap 10 and proficiency 4, frac is 0.4 and the lesson is
				// round(1 + 1.6) = 3.
				double frac = Math.min(1.0, Math.max(0.0, book.proficiency() / (double) cap));
				// If the configured max is below the min, higher proficiency teaches less.
				int teach = (int) Math.round(floor + frac * (ceil - floor));
				if (teach <= 0) continue;
				if (teach > byStat[stat.ordinal()]) byStat[stat.ordinal()] = teach;
				any = true;
			}
		}
		return any ? byStat : null;
	}

	/** Drops expired lessons; a student left with none is forgotten and gets its attributes re-applied right away. */
	public static void tick(MinecraftServer server) {
		if (taught.isEmpty()) return;
		long now = server.m_129783_().m_46467_();
		for (Map.Entry<UUID, Map<UUID, Lesson>> entry : taught.entrySet()) {
			Map<UUID, Lesson> lessons = entry.getValue();
			lessons.values().removeIf(lesson -> lesson.until() < now);
			if (lessons.isEmpty()) {
				taught.remove(entry.getKey());
				// A student that is not loaded in any level gets no re-apply here.
				Entity student = findEntity(server, entry.getKey());
				// Re-applied at once so the lent levels drop when the last lesson ends.
				if (student instanceof Mob mob) StatEffects.applyAttributes(mob);
			}
		}
	}

	/** The loaded entity with this UUID in any level, or {@code null}. */
	private static Entity findEntity(MinecraftServer server, UUID uuid) {
		for (ServerLevel level : server.m_129785_()) {
			Entity found = level.m_8791_(uuid);
			if (found != null) return found;
		}
		return null;
	}
}
