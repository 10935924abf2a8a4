package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Routes the Death God protection's events to {@link DeathGod}. Wounds are raised only by
 * hits from an entity that has the protection.
 */
public final class DeathGodEvents {

	/** A player hit: raise the player's wound if they have the protection and hold an item. */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public void onAttack(AttackEntityEvent event) {
		// Runs last and also for attacks another handler canceled, so the cut is raised even when
		// the attack was canceled.
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (!(event.getTarget() instanceof LivingEntity victim)) return;
		if (player.m_21205_().m_41619_()) return;   // an empty hand raises no wound
		if (!DivineProtections.has(player, DeathGod.PROTECTION_ID)) return;
		DeathGod.cut(player, victim);
	}

	/** A mob hit: raise the mob's wound if it has the protection. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onMobCut(LivingHurtEvent event) {
		if (!(event.getSource().m_7639_() instanceof Mob mob)) return;
		if (event.getSource().m_7640_() != mob) return;        // melee only
		if (!DivineProtections.has(mob, DeathGod.PROTECTION_ID)) return;
		// A mob hitting itself is ignored inside cut.
		DeathGod.cut(mob, event.getEntity());
	}

	/** Keep the bleeding effect from being removed while wounds remain. */
	@SubscribeEvent
	public void onEffectRemove(MobEffectEvent.Remove event) {
		if (event.getEffect() != ModEffects.ETERNAL_BLEEDING.get()) return;
		if (DeathGod.wounds(event.getEntity()).isEmpty()) return;
		// Canceling keeps the effect while any wound is stored; DeathGod therefore empties the
		// stored wounds before it removes the effect itself.
		event.setCanceled(true);
	}

	/** Refresh wounded entities' effects, drip blood and deal bleeding damage. */
	@SubscribeEvent
	public void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Fires for every living entity each tick; onLivingTick returns early for those without
		// the effect.
		DeathGod.onLivingTick(event.getEntity());
	}

	/** A wounded entity dies: its wounds are cleared. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onDeath(LivingDeathEvent event) {
		// Runs after other handlers and, without receiveCanceled, not at all for a canceled death,
		// so an entity that survives keeps its wounds.
		DeathGod.onDeath(event.getEntity());
	}
}
