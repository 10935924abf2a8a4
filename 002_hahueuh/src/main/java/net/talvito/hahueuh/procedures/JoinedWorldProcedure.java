/*
 * On a player's login, gives the player's capability data a first-time setup. If JoinedWorld is
 * not yet set, it sets it and stores starting values: ReturnHealth and ReturnHunger at 20, and
 * ReturnX, ReturnY and ReturnZ at the player's position. Once JoinedWorld is true, later logins
 * skip all of this.
 */
package net.talvito.hahueuh.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.network.HahUeuhModVariables;

@Mod.EventBusSubscriber
public class JoinedWorldProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		// This public overload lets other code run the same setup without an event object.
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, the test reads a freshly made PlayerVariables instead,
		// and every ifPresent below does nothing, so nothing is stored for that entity.
		if (!(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new HahUeuhModVariables.PlayerVariables())).JoinedWorld) {
			{
				// JoinedWorld is written first, and each of the six fields is then set and synced
				// on its own, so a first login sends six syncs.
				boolean _setval = true;
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.JoinedWorld = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			{
				// A value of 20 matches the full health and full food bar of a default player.
				double _setval = 20;
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ReturnHealth = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = 20;
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ReturnHunger = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			{
				// The position is read at login, so the first stored return point is wherever the
				// player logged in.
				double _setval = entity.m_20185_();
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ReturnX = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = entity.m_20186_();
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ReturnY = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = entity.m_20189_();
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ReturnZ = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
