package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Detoxification protection: the configured effects are blocked from being applied to
 * its holder and are removed when the protection is gained.
 */
public final class Detoxification {
	public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "detoxification");

	private Detoxification() {
	}

	/** Whether a listed effect being applied to the holder is blocked. */
	public static boolean blocks(LivingEntity entity, MobEffectInstance instance) {
		if (!DivineProtections.has(entity, PROTECTION_ID)) return false;
		// Only the holder is shielded; other entities receive listed effects as usual.
		return listed(instance.m_19544_());
	}

	public static boolean listed(MobEffect effect) {
		ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
		// An effect missing from the registry is never listed.
		if (id == null) return false;
		// Matched exactly against the full namespace:path id, so config entries must be written
		// that way, case included.
		String key = id.toString();
		for (String entry : ConfigDivineProtection.DETOXIFICATION_EFFECTS.get())
			if (key.equals(entry)) return true;
		return false;
	}

	/** Strip whatever listed effects the player already carries. */
	public static void onGained(ServerPlayer player) {
		// Collect first, remove after: removing while iterating the live effect map would throw.
		List<MobEffect> purge = new ArrayList<>();
		for (MobEffectInstance instance : player.m_21220_())
			if (listed(instance.m_19544_())) purge.add(instance.m_19544_());
		for (MobEffect effect : purge)
			player.m_21195_(effect);
	}
}
