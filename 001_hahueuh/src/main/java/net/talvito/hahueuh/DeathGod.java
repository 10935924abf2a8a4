package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The Death God protection's Eternal Bleeding.
 *
 * <p>Each hit by the holder marks the victim with the attacker and raises that attacker's
 * wound on it by one level, up to the configured maximum. While wounds stand, the victim
 * carries the bleeding effect, drips blood and takes periodic damage; the level a wound
 * bleeds at falls off with the inflictor's distance. Only wounds of the protection's
 * current owner are kept. Wounds can be closed and, on a marked victim, reopened.
 */
public final class DeathGod {
	/**
	 * Wounds count only while the player holding this protection is its current owner; see
	 * onLivingTick.
	 */
	public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "death_god");

	private static final String MARKS_KEY = "Marks";
	private static final String WOUNDS_KEY = "Wounds";
	// How often, in ticks, the effect is checked and refreshed.
	private static final int REFRESH_TICKS = 40;

	private static MobEffect effect() {
		return ModEffects.ETERNAL_BLEEDING.get();
	}

	private DeathGod() {
	}

	private static CompoundTag data(LivingEntity victim) {
		return WoundStore.read(victim);
	}

	private static void store(LivingEntity victim, CompoundTag tag) {
		WoundStore.write(victim, tag);
	}

	public static List<UUID> marks(LivingEntity victim) {
		ListTag list = data(victim).m_128437_(MARKS_KEY, 11);
		List<UUID> out = new ArrayList<>(list.size());
		for (int i = 0; i < list.size(); i++) out.add(NbtUtils.m_129233_(list.get(i)));
		return out;
	}

	public static boolean isMarkedBy(LivingEntity victim, UUID inflictor) {
		return marks(victim).contains(inflictor);
	}

	public static Map<UUID, Integer> wounds(LivingEntity victim) {
		ListTag list = data(victim).m_128437_(WOUNDS_KEY, 10);
		Map<UUID, Integer> out = new LinkedHashMap<>();
		for (int i = 0; i < list.size(); i++) {
			var entry = list.m_128728_(i);
			// Entries without an Inflictor are skipped, and a missing or sub-1 level reads as 1.
			// The LinkedHashMap keeps the stored order, so a read-modify-write round trip keeps it
			// too.
			if (entry.m_128403_("Inflictor")) out.put(entry.m_128342_("Inflictor"), Math.max(1, entry.m_128451_("Max")));
		}
		return out;
	}

	/**
	 * Rewrites the whole stored tag from these two collections, so every caller must pass the
	 * current marks or they are lost. Levels below 1 are saved as 1.
	 */
	private static void writeWounds(LivingEntity victim, Map<UUID, Integer> wounds, List<UUID> marks) {
		CompoundTag tag = new CompoundTag();
		ListTag markList = new ListTag();
		for (UUID id : marks) markList.add(NbtUtils.m_129226_(id));
		tag.m_128365_(MARKS_KEY, markList);
		ListTag woundList = new ListTag();
		wounds.forEach((id, level) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("Inflictor", id);
			entry.m_128405_("Max", Math.max(1, level));
			woundList.add(entry);
		});
		tag.m_128365_(WOUNDS_KEY, woundList);
		store(victim, tag);
	}

	/**
	 * A cut lands: mark the victim with the inflictor and raise the inflictor's wound on it
	 * by one level, up to the configured maximum. No-op for an inflictor hitting itself or
	 * for a victim that is no longer alive.
	 */
	public static void cut(LivingEntity inflictor, LivingEntity victim) {
		if (victim == inflictor || !victim.m_6084_()) return;
		Map<UUID, Integer> wounds = wounds(victim);
		List<UUID> marks = marks(victim);
		// Marks only grow in this class: closing a wound and death both keep them, which is what
		// lets openWound reopen later. The contains check keeps each inflictor listed once.
		if (!marks.contains(inflictor.m_20148_())) marks.add(inflictor.m_20148_());
		int max = ConfigDivineProtection.DEATH_GOD_MAX_LEVEL.get();
		// With a max of 5, a first hit gives 1 and a hit at 5 stays 5. A max below 1 gives 0 or
		// less here, which writeWounds stores as 1.
		int level = Math.min(max, wounds.getOrDefault(inflictor.m_20148_(), 0) + 1);
		wounds.put(inflictor.m_20148_(), level);
		writeWounds(victim, wounds, marks);
		// Opens at level 1; the periodic refresh in onLivingTick brings it to the effective level.
		applyEffect(victim, 1);
	}

	/**
	 * Close the inflictor's own wound on the victim, ending the bleeding once the last wound
	 * is gone. Returns whether there was one to close.
	 */
	public static boolean closeWound(ServerPlayer inflictor, LivingEntity victim) {
		Map<UUID, Integer> wounds = wounds(victim);
		if (wounds.remove(inflictor.m_20148_()) == null) return false;
		// Wounds must be written before the effect is removed: the removal listener in
		// DeathGodEvents cancels removal while any wound is still stored.
		writeWounds(victim, wounds, marks(victim));
		if (wounds.isEmpty()) victim.m_21195_(ModEffects.ETERNAL_BLEEDING.get());
		return true;
	}

	/**
	 * Re-open a level-one wound on a victim the inflictor has marked before, if the inflictor
	 * has no open wound on it. Returns whether a wound opened.
	 */
	public static boolean openWound(ServerPlayer inflictor, LivingEntity victim) {
		if (!isMarkedBy(victim, inflictor.m_20148_())) return false;
		Map<UUID, Integer> wounds = wounds(victim);
		if (wounds.containsKey(inflictor.m_20148_())) return false;
		wounds.put(inflictor.m_20148_(), 1);
		writeWounds(victim, wounds, marks(victim));
		applyEffect(victim, 1);
		return true;
	}

	/** The victim died: its wounds are cleared (marks are kept) and the bleeding removed. */
	public static void onDeath(LivingEntity victim) {
		// Nothing to do without wounds; marks survive death.
		if (wounds(victim).isEmpty()) return;
		// Cleared before the removal below for the same reason as in closeWound.
		writeWounds(victim, new LinkedHashMap<>(), marks(victim));
		victim.m_21195_(ModEffects.ETERNAL_BLEEDING.get());
	}

	/**
	 * The level this wound bleeds at right now: the full level with its inflictor at hand,
	 * falling off towards one with distance; one if the inflictor is offline or elsewhere.
	 */
	private static int effectiveLevel(LivingEntity victim, UUID inflictorId, int maxLevel, MinecraftServer server) {
		// With a max of 1 there is nothing to fall off from.
		if (maxLevel <= 1) return 1;
		ServerPlayer inflictor = server.m_6846_().m_11259_(inflictorId);
		// An offline inflictor, or one in another level than the victim, bleeds at level 1.
		if (inflictor == null || inflictor.m_9236_() != victim.m_9236_()) return 1;
		// Range is at least 1 block, so the division below never divides by zero.
		double range = Math.max(1.0, ConfigDivineProtection.DEATH_GOD_FALLOFF_BLOCKS.get());
		double distance = Math.min(range, inflictor.m_20270_(victim));
		double closeness = 1.0 - distance / range;                     // 1 at hand, 0 at range
		// Example: max 5, range 16, distance 4 gives closeness 0.75 and level 1 + 4 × 0.75 = 4; at
		// 8 blocks it is 3, at 16 or beyond it is 1.
		return Math.max(1, (int) Math.round(1 + (maxLevel - 1) * closeness));
	}

	private static void applyEffect(LivingEntity victim, int level) {
		// Lasts 160 ticks, twice the 80-tick floor checked every REFRESH_TICKS (40), so a
		// refreshed effect does not run out between checks. Level n is amplifier n − 1.
		victim.m_7292_(new MobEffectInstance(effect(), 160,
				Math.max(0, level - 1), false, true, true));
	}

	/** Drop wounds not held by the current owner, drip blood, refresh the effect and deal bleeding damage. */
	public static void onLivingTick(LivingEntity victim) {
		// Only entities carrying the effect are processed; cut and openWound apply it whenever
		// they add a wound.
		if (!victim.m_21023_(effect())) return;
		if (!(victim.m_9236_() instanceof ServerLevel level)) return;
		MinecraftServer server = level.m_7654_();
		if (server == null) return;
		Map<UUID, Integer> wounds = wounds(victim);
		UUID holder = DivineProtectionOwners.get(server).ownerOf(PROTECTION_ID);
		// With no owner every wound is dropped; Set.of rejects null, hence the check. The tag is
		// rewritten only when retainAll actually removed something.
		if (wounds.keySet().retainAll(holder == null ? Set.of() : Set.of(holder))) {
			// Only the protection's current owner keeps wounds.
			writeWounds(victim, wounds, marks(victim));
		}
		if (wounds.isEmpty()) {
			// Stored wounds are already empty here, so the removal listener lets this through.
			victim.m_21195_(effect());
			return;
		}
		int effective = 1;
		// Wounds do not stack: the strongest one sets the level, never below 1.
		for (var entry : wounds.entrySet())
			effective = Math.max(effective, effectiveLevel(victim, entry.getKey(), entry.getValue(), server));
		// The amount of dripping scales with the effective level.
		level.m_8767_(ModParticles.BLOOD_DRIP.get(),
				victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(),
				effective,
				victim.m_20205_() * 0.3, 0.1, victim.m_20205_() * 0.3, 0.0);
		if (victim.f_19797_ % REFRESH_TICKS == 0) {
			// Re-apply when missing, at the wrong level, or running low.
			MobEffectInstance current = victim.m_21124_(effect());
			if (current == null || current.m_19564_() != effective - 1 || current.m_19557_() < 80)
				applyEffect(victim, effective);
		}

		// Seconds to ticks at 20 per second, at least 1 second: 3 seconds means every 60 ticks.
		int interval = Math.max(1, ConfigDivineProtection.DEATH_GOD_DAMAGE_INTERVAL_SECONDS.get()) * 20;
		if (victim.f_19797_ % interval != 0) return;
		// Example: 2 per level, exponent 1.5, effective 4 gives 2 × 4^1.5 = 16.
		float damage = (float) (ConfigDivineProtection.DEATH_GOD_DAMAGE_PER_LEVEL.get()
				* Math.pow(effective, ConfigDivineProtection.DEATH_GOD_DAMAGE_EXPONENT.get()));
		// A zero or negative result turns bleeding damage off.
		if (damage <= 0.0F) return;
		victim.f_19802_ = 0;
		victim.m_6469_(victim.m_269291_().m_269425_(), damage);
	}

	/** Report a failed or successful close as an overlay message (lang keys). */
	public static void reportClose(ServerPlayer inflictor, LivingEntity victim, boolean success) {
		inflictor.m_5661_(Component.m_237110_(
				success ? "hahueuh.message.wound_closed" : "hahueuh.message.wound_not_yours",
				victim.m_7755_()).m_130940_(success ? ChatFormatting.GRAY : ChatFormatting.RED), true);
	}

	/** Report an open as an overlay message, and tell a player victim their wound reopened. */
	public static void reportOpen(ServerPlayer inflictor, LivingEntity victim, boolean success) {
		inflictor.m_5661_(Component.m_237110_(
				success ? "hahueuh.message.wound_opened" : "hahueuh.message.wound_no_mark",
				victim.m_7755_()).m_130940_(success ? ChatFormatting.DARK_RED : ChatFormatting.RED), true);
		if (success && victim instanceof ServerPlayer target)
			target.m_5661_(Component.m_237115_("hahueuh.message.wound_reopened")
					.m_130940_(ChatFormatting.DARK_RED), true);
	}

	/** Bind-driven close: shed the player's own wound on the entity they're looking at, if any. */
	public static void handleCloseWound(ServerPlayer player) {
		if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.CLOSE_WOUND_ABILITY)) return;
		// Targets within 8 blocks along the player's look.
		LivingEntity target = lookingAt(player, 8.0);
		if (target == null) return;
		boolean closed = closeWound(player, target);
		reportClose(player, target, closed);
		// The cooldown starts only on success, so a miss or a wound that is not the player's costs
		// nothing.
		if (closed) ProtectionCooldowns.start(player, HahUeuhAbilities.CLOSE_WOUND_ABILITY,
				ConfigDivineProtection.CLOSE_WOUND_COOLDOWN_SECONDS.get());
	}

	/** Bind-driven open: re-open the player's wound on a mark they have hurt before. */
	public static void handleOpenWound(ServerPlayer player) {
		if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.OPEN_WOUND_ABILITY)) return;
		LivingEntity target = lookingAt(player, 8.0);
		if (target == null) return;
		boolean opened = openWound(player, target);
		reportOpen(player, target, opened);
		// As with closing, a failed open starts no cooldown.
		if (opened) ProtectionCooldowns.start(player, HahUeuhAbilities.OPEN_WOUND_ABILITY,
				ConfigDivineProtection.OPEN_WOUND_COOLDOWN_SECONDS.get());
	}

	/** The LivingEntity the player is looking at within reach, or null. */
	public static LivingEntity lookingAt(ServerPlayer player, double reach) {
		Vec3 eye = player.m_146892_();
		Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(reach));
		AABB box = player.m_20191_().m_82369_(player.m_20252_(1.0F).m_82490_(reach)).m_82400_(1.0);
		EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end, box,
				e -> e instanceof LivingEntity && e != player && e.m_6084_(), reach * reach);
		return hit != null && hit.m_82443_() instanceof LivingEntity living ? living : null;
	}
}
