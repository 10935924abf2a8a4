package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleSupplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.init.HahUeuhModSounds;
import net.talvito.hahueuh.magic.SpellRegistry;
import net.talvito.hahueuh.magic.Spells;

/**
 * Mob spell catalogue and the server-side casting of each catalogued spell.
 */
public final class MobSpells {

	/** A spell mobs can cast, its school and its config-driven cast chance. */
	public record Entry(ResourceLocation id, MagicSchool school, DoubleSupplier chance) {}

	/** Ticks a Shamak cloud takes to expand. */
	private static final int CLOUD_EXPAND_TICKS = 24;

	/** Stakes in a plain Minya salvo. */
	private static final int MINYA_STAKE_COUNT = 3;

	/** Wind-up ticks before a stake launches. */
	private static final int MINYA_WINDUP_TICKS = 13;

	/**
	 * How far along the aim a black hole opens when no block is hit first.
	 */
	private static final double UL_SHAMAK_CAST_RANGE = 20;
	private static final double AL_KARUM_CAST_RANGE = 24;

	/**
	 * The spells mobs can cast. An entry's position in this list is its catalogue index, used by
	 * {@link #catalogueIndex} and the spirit ability locks.
	 */
	private static final List<Entry> ALLOWED = List.of(
			new Entry(Spells.SHAMAK, MagicSchool.YIN, () -> ConfigMagicYin.MOB_SHAMAK_CHANCE.get()),
			new Entry(Spells.EL_SHAMAK, MagicSchool.YIN, () -> ConfigMagicYin.MOB_EL_SHAMAK_CHANCE.get()),
			new Entry(Spells.UL_SHAMAK, MagicSchool.YIN, () -> ConfigMagicYin.MOB_UL_SHAMAK_CHANCE.get()),
			new Entry(Spells.MINYA, MagicSchool.YIN, () -> ConfigMagicYin.MOB_MINYA_CHANCE.get()),
			new Entry(Spells.EL_MINYA, MagicSchool.YIN, () -> ConfigMagicYin.MOB_EL_MINYA_CHANCE.get()),
			new Entry(Spells.UL_MINYA, MagicSchool.YIN, () -> ConfigMagicYin.MOB_UL_MINYA_CHANCE.get()),
			new Entry(Spells.AL_KARUM, MagicSchool.YIN, () -> ConfigMagicYin.MOB_AL_KARUM_CHANCE.get()),
			new Entry(Spells.VITA, MagicSchool.YIN, () -> ConfigMagicYin.MOB_VITA_CHANCE.get()),
			new Entry(Spells.EL_VITA, MagicSchool.YIN, () -> ConfigMagicYin.MOB_EL_VITA_CHANCE.get()));

	private MobSpells() {
	}

	/**
	 * The catalogue entries this mob may cast: it has the spell's school, the spell is within its
	 * native school or its contract cap, and the entry's slot is not locked.
	 */
	public static List<Entry> allowedFor(Mob mob) {
		List<Entry> out = new ArrayList<>();
		// An indexed loop because the lock check takes the catalogue index, not the entry.
		for (int i = 0; i < ALLOWED.size(); i++) {
			Entry e = ALLOWED.get(i);
			if (!MobMagic.hasSchool(mob, e.school())) continue;
			if (!withinContractGrade(mob, e)) continue;
			if (SpiritAbilityLocks.isLockedFor(mob, i)) continue;
			out.add(e);
		}
		return out;
	}

	/**
	 * A mob holding the school natively may cast any of its spells; otherwise the spell's total mana
	 * must fit the best temporary contract cap for that school.
	 */
	private static boolean withinContractGrade(Mob mob, Entry entry) {
		if (MobMagic.hasSchoolNatively(mob, entry.school())) return true;
		int cap = MobTempContract.bestSpellCap(mob, entry.school());
		// A spell id the registry does not know is never castable through a contract.
		return SpellRegistry.get(entry.id()).map(s -> s.totalMana() <= cap).orElse(false);
	}

	/** Which school a catalogued mob spell belongs to; Yin when the spell is not catalogued. */
	public static MagicSchool schoolOf(ResourceLocation spell) {
		for (Entry e : ALLOWED)
			if (e.id().equals(spell)) return e.school();
		// Callers cannot tell an uncatalogued spell from a real Yin one by this result; use
		// isAllowed for that.
		return MagicSchool.YIN;
	}

	/** The full mob spell catalogue. */
	public static List<Entry> catalogue() {
		return ALLOWED;
	}

	/** The catalogue entries whose school the spirit commands, in catalogue order. */
	public static List<Entry> catalogueFor(NamedSpirit spirit) {
		List<Entry> out = new ArrayList<>();
		for (Entry e : ALLOWED)
			if (spirit.commands(e.school())) out.add(e);
		return out;
	}

	/**
	 * Returns -1 when the spell is not catalogued. The index is also the spirit lock slot, so
	 * reordering ALLOWED changes which spell each lock covers.
	 */
	public static int catalogueIndex(ResourceLocation spell) {
		for (int i = 0; i < ALLOWED.size(); i++)
			if (ALLOWED.get(i).id().equals(spell)) return i;
		return -1;
	}

	public static boolean isAllowed(ResourceLocation spell) {
		for (Entry e : ALLOWED)
			if (e.id().equals(spell)) return true;
		return false;
	}

	/** Casts a catalogued spell from the mob, at the target when one is given. Server side only. */
	public static void cast(Mob caster, ResourceLocation spell, LivingEntity target) {
		// Uncatalogued ids are ignored silently.
		if (!isAllowed(spell)) return;
		// Casting needs a server level; on the client this does nothing.
		if (!(caster.m_9236_() instanceof ServerLevel level)) return;
		if (spell.equals(Spells.SHAMAK)) {
			// Config durations are in seconds and are multiplied by 20 to get ticks, so 5 seconds
			// becomes 100 ticks.
			cloud(level, caster, ((Number) ConfigMagicYin.SHAMAK_RADIUS.get()).doubleValue(),
					((Number) ConfigMagicYin.SHAMAK_EFFECT_SECONDS.get()).intValue() * 20,
					ModEffects.SENSORY_DEPRIVATION.get(), HahUeuhModSounds.SHAMAK_USE.get(), 1.2F, 0.6F);
		} else if (spell.equals(Spells.EL_SHAMAK)) {
			cloud(level, caster, ((Number) ConfigMagicYin.EL_SHAMAK_RADIUS.get()).doubleValue(),
					((Number) ConfigMagicYin.EL_SHAMAK_EFFECT_SECONDS.get()).intValue() * 20,
					ModEffects.BODILY_DISCONNECT.get(), HahUeuhModSounds.EL_SHAMAK_USE.get(), 1.4F, 0.5F);
		} else if (spell.equals(Spells.UL_SHAMAK)) {
			// The black hole spells aim along the caster's view when target is null, so they still
			// fire.
			blackHole(level, caster, target, UL_SHAMAK_CAST_RANGE, false);
		} else if (spell.equals(Spells.AL_KARUM)) {
			blackHole(level, caster, target, AL_KARUM_CAST_RANGE, true);
		} else if (spell.equals(Spells.MINYA)) {
			minya(level, caster, target);
		} else if (spell.equals(Spells.EL_MINYA)) {
			elMinya(level, caster, target);
		} else if (spell.equals(Spells.UL_MINYA)) {
			ulMinya(level, caster, target);
		} else if (spell.equals(Spells.VITA)) {
			// Vita and El'Vita do nothing without a target.
			if (target != null)
				HahUeuh.VITA.applyTo(target, ((Number) ConfigMagicYin.VITA_TARGET_DURATION_SECONDS.get()).intValue() * 20);
		} else if (spell.equals(Spells.EL_VITA)) {
			if (target != null)
				HahUeuh.EL_VITA.applyTo(target, ((Number) ConfigMagicYin.EL_VITA_TARGET_DURATION_SECONDS.get()).intValue() * 20);
		}
	}

	/** Opens an expanding cloud around the caster that applies the effect to everything inside it. */
	private static void cloud(ServerLevel level, Mob caster, double radius, int effectTicks, MobEffect effect,
			SoundEvent sound, float volume, float pitch) {
		Vec3 center = caster.m_20182_();
		HahUeuh.SPELL_CASTING.spawnExpandingCloud(level, center, ParticleTypes.f_123765_, radius, CLOUD_EXPAND_TICKS);

		// The box is only a coarse search. The distance check below cuts it to a sphere around the
		// caster's position, so entities in the box corners are not affected.
		AABB box = caster.m_20191_().m_82400_(radius);
		double radiusSq = radius * radius;
		for (LivingEntity living : level.m_6443_(LivingEntity.class, box,
				e -> e != caster && e.m_6084_() && e.m_20238_(center) <= radiusSq)) {
			// Creative players are left alone.
			if (living instanceof Player player && player.m_7500_()) continue;
			// Amplifier 0, not ambient, with visible particles and icon.
			living.m_7292_(new MobEffectInstance(effect, effectTicks, 0, false, true, true));
			// Affected mobs drop their current target.
			if (living instanceof Mob other) MobTargetUtil.clearTarget(other);
		}

		level.m_5594_(null, caster.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
	}

	/**
	 * Opens a black hole where the caster aims: towards the target's middle when there is one, else along
	 * the caster's view. It spawns at the first block hit, or {@code castRange} away on a miss.
	 *
	 * @param empowered the Al'Karum form
	 */
	private static void blackHole(ServerLevel level, Mob caster, LivingEntity target, double castRange, boolean empowered) {
		Vec3 eye = caster.m_146892_();
		// Aims at the target's mid-height rather than its feet, so the hole is not driven into the
		// ground.
		Vec3 aim = target != null
				? target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(eye).m_82541_()
				: caster.m_20252_(1.0F);
		Vec3 end = eye.m_82549_(aim.m_82490_(castRange));
		BlockHitResult hit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
				ClipContext.Fluid.NONE, caster));
		// On a miss the hole opens at full cast range.
		Vec3 pos = hit.m_6662_() == HitResult.Type.MISS ? end : hit.m_82450_();

		BlackHoleEntity hole = new BlackHoleEntity(ModEntities.BLACK_HOLE.get(), level);
		hole.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		hole.setCaster(caster.m_20148_());
		hole.setEmpowered(empowered);
		level.m_7967_(hole);
		// Both forms share the summon sound; the empowered one is louder and deeper.
		level.m_5594_(null, hole.m_20183_(), HahUeuhModSounds.BLACKHOLE_SUMMON.get(), SoundSource.HOSTILE,
				empowered ? 1.9F : 1.6F, empowered ? 0.3F : 0.4F);
	}

	/** A salvo of {@link #MINYA_STAKE_COUNT} stakes fanned beside the caster, homing on the target if there is one. */
	private static void minya(ServerLevel level, Mob caster, LivingEntity target) {
		float damage = ((Number) ConfigMagicYin.MINYA_DAMAGE.get()).floatValue();
		for (int i = 0; i < MINYA_STAKE_COUNT; i++) {
			MinyaSpikeEntity spike = new MinyaSpikeEntity(level, caster);
			spike.setDamage(damage);
			if (target != null) spike.setHomingTarget(target);
			// For i = 0, 1, 2 the side offsets are -0.85, 0 and 0.85 and the forward offsets 1.7,
			// 1.4 and 1.7. The middle stake sits nearest and the outer ones flare forward.
			double sideMeters = (i - 1) * 0.85;
			double outForward = 1.4 + 0.3 * Math.abs(i - 1);
			// Only one stake per salvo is marked, so the launch sound plays once.
			if (i == 0) spike.markLaunchSoundEmitter();
			spike.beginCharge(caster, sideMeters, 1.35, outForward, MINYA_WINDUP_TICKS);
			level.m_7967_(spike);
		}
		level.m_5594_(null, caster.m_20183_(),
				HahUeuhModSounds.MINYA_SUMMON.get(), SoundSource.HOSTILE, 1.2F, 1.0F);
	}

	/** El'Minya: a configured number of stakes in a randomized ring around the caster. */
	private static void elMinya(ServerLevel level, Mob caster, LivingEntity target) {
		int count = ((Number) ConfigMagicYin.EL_MINYA_STAKE_COUNT.get()).intValue();
		float damage = ((Number) ConfigMagicYin.EL_MINYA_DAMAGE.get()).floatValue();
		for (int i = 0; i < count; i++) {
			MinyaSpikeEntity spike = new MinyaSpikeEntity(level, caster);
			spike.setElMinya(true);
			spike.setDamage(damage);
			if (target != null) spike.setHomingTarget(target);
			// Stakes are spread evenly around the ring; 8 stakes sit 45 degrees apart.
			double angle = Math.PI * 2 / Math.max(1, count) * i;
			// Each stake gets its own random distance of 1.30 plus up to 2.10, so the ring is
			// ragged.
			double radius = 1.30 + caster.m_217043_().m_188500_() * 2.10;
			// Cosine goes sideways and sine forward, so the ring lies flat around the caster.
			double sideMeters = Math.cos(angle) * radius;
			double outForward = Math.sin(angle) * radius;
			double verticalMeters = 0.10 + caster.m_217043_().m_188500_() * 2.30;
			if (i == 0) spike.markLaunchSoundEmitter();
			spike.beginCharge(caster, sideMeters, verticalMeters, outForward, MINYA_WINDUP_TICKS);
			level.m_7967_(spike);
		}
		level.m_5594_(null, caster.m_20183_(),
				HahUeuhModSounds.MINYA_SUMMON.get(), SoundSource.HOSTILE, 1.3F, 0.8F);
	}

	/** Ul'Minya: six stakes in two rows, all homing on the target. */
	private static void ulMinya(ServerLevel level, Mob caster, LivingEntity target) {
		if (target == null) {
			// Without a target to home on, fall back to a plain Minya salvo.
			minya(level, caster, null);
			return;
		}
		float damage = ((Number) ConfigMagicYin.UL_MINYA_DAMAGE.get()).floatValue();
		// Six is fixed here, unlike El'Minya's configured count.
		for (int i = 0; i < 6; i++) {
			MinyaSpikeEntity spike = new MinyaSpikeEntity(level, caster);
			spike.setDamage(damage);
			spike.setHomingTarget(target);
			// i % 3 gives columns at -1.1, 0 and 1.1. i / 3 gives two rows at forward 1.6 and
			// 1.95.
			double sideMeters = (i % 3 - 1) * 1.1;
			double outForward = 1.6 + 0.35 * (i / 3);
			if (i == 0) spike.markLaunchSoundEmitter();
			spike.beginCharge(caster, sideMeters, 1.6, outForward, MINYA_WINDUP_TICKS);
			level.m_7967_(spike);
		}
		level.m_5594_(null, caster.m_20183_(),
				HahUeuhModSounds.MINYA_SUMMON.get(), SoundSource.HOSTILE, 1.4F, 0.7F);
	}
}
