/*
 * Counts a map-wide timer down once per server tick and writes a checkpoint when it reaches zero.
 * execute can also be called directly. It runs in a fixed order: each online player's fields go
 * into their capability and are synced one player at a time. Next come the Return keys on every
 * non-player living entity in every loaded level. Last come the map values: return time, a fresh
 * timer read from the gamerule, and a cleared change count and record, synced once at the end.
 */
package net.talvito.hahueuh.procedures;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

/**
 * Saves the checkpoint that Return by Death rewinds to: each player's place, state and inventory
 * in their capability, each other living entity's place, health and motion in its persistent
 * data, and the time of day. The explosion record starts afresh from here. The timer takes a
 * checkpoint every checkpointTime ticks.
 */
@Mod.EventBusSubscriber
public class CMDCheckpointProcedure {
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Server ticks fire in a START and an END phase, so without this filter the timer would
		// drop by two each tick.
		if (event.phase != TickEvent.Phase.START)
			return;
		// The timer lives in the map variables reached through this level, so one countdown serves
		// the whole server.
		ServerLevel world = event.getServer().m_129783_();
		// The decrement comes before the test: with the timer at 1, this tick takes it to 0 and
		// the checkpoint is written on this same tick.
		HahUeuhModVariables.MapVariables.get(world).CheckpointTimer -= 1;
		if (HahUeuhModVariables.MapVariables.get(world).CheckpointTimer <= 0)
			execute(world);
	}

	public static void execute(LevelAccessor world) {
		// With no server nothing is saved, and the timer is not reset either, so the next tick
		// tries again.
		MinecraftServer server = world.m_7654_();
		if (server == null)
			return;
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			// A player without the capability is skipped and keeps whatever checkpoint they had
			// before.
			player.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReturnDimension = player.m_9236_().m_46472_().m_135782_().toString();
				capability.ReturnX = player.m_20185_();
				capability.ReturnY = player.m_20186_();
				capability.ReturnZ = player.m_20189_();
				capability.ReturnHealth = player.m_21223_();
				capability.ReturnHunger = player.m_36324_().m_38702_();
				capability.ReturnMotionX = player.m_20184_().f_82479_;
				capability.ReturnMotionY = player.m_20184_().f_82480_;
				capability.ReturnMotionZ = player.m_20184_().f_82481_;
				// The look is kept as the point one block ahead of the eyes, which the rewind
				// turns the player to face again.
				Vec3 _look = player.m_146892_().m_82549_(player.m_20154_());
				capability.ReturnLookX = _look.f_82479_;
				capability.ReturnLookY = _look.f_82480_;
				capability.ReturnLookZ = _look.f_82481_;
				player.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(items -> {
					// Slots 0 to 35 are read through the item handler, and each one is stored
					// under a field built from its index, for example Slot12 and SlotAmount12.
					for (int _slot = 0; _slot < 36; _slot++) {
						ItemStack _stack = items.getStackInSlot(_slot);
						setField(capability, "Slot" + _slot, _stack.m_41777_());
						// The count is stored as a double because the SlotAmount fields are
						// written through reflection with this boxed value.
						setField(capability, "SlotAmount" + _slot, (double) _stack.m_41613_());
					}
				});
				// Armour list indices run 0 boots, 1 leggings, 2 chestplate, 3 helmet, as these
				// assignments map them.
				capability.SlotBoots = player.m_150109_().f_35975_.get(0).m_41777_();
				capability.SlotLeggings = player.m_150109_().f_35975_.get(1).m_41777_();
				capability.SlotChestplate = player.m_150109_().f_35975_.get(2).m_41777_();
				capability.SlotHelmet = player.m_150109_().f_35975_.get(3).m_41777_();
				capability.SlotOffhand = player.m_150109_().f_35976_.get(0).m_41777_();
				capability.OffhandAmount = player.m_150109_().f_35976_.get(0).m_41613_();
				// Syncing comes after every field is set, so the client sees the whole checkpoint
				// in one update.
				capability.syncPlayerVariables(player);
			});
		}
		// Players are left out here because their state was already saved in the capability above.
		for (ServerLevel level : server.m_129785_()) {
			for (Entity entityiterator : level.m_8583_()) {
				if (entityiterator instanceof LivingEntity _living && !(entityiterator instanceof Player)) {
					// ReturnExists marks that the entity has a saved point at all, separate from
					// the position values.
					entityiterator.getPersistentData().m_128379_("ReturnExists", true);
					entityiterator.getPersistentData().m_128347_("ReturnX", entityiterator.m_20185_());
					entityiterator.getPersistentData().m_128347_("ReturnY", entityiterator.m_20186_());
					entityiterator.getPersistentData().m_128347_("ReturnZ", entityiterator.m_20189_());
					entityiterator.getPersistentData().m_128347_("ReturnHealth", _living.m_21223_());
					entityiterator.getPersistentData().m_128347_("ReturnMotionX", entityiterator.m_20184_().f_82479_);
					entityiterator.getPersistentData().m_128347_("ReturnMotionY", entityiterator.m_20184_().f_82480_);
					entityiterator.getPersistentData().m_128347_("ReturnMotionZ", entityiterator.m_20184_().f_82481_);
				}
			}
		}
		// The return time is taken from the server's main level, whichever level world refers to.
		HahUeuhModVariables.MapVariables.get(world).ReturnTime = server.m_129783_().m_46468_();
		// The timer restarts from the gamerule. With a value of 1200, the next checkpoint comes
		// 1200 ticks later. A value of 0 or less makes every following tick take one.
		HahUeuhModVariables.MapVariables.get(world).CheckpointTimer = world.m_6106_().m_5470_().m_46215_(HahUeuhModGameRules.CHECKPOINT_TIME);
		// The count and the text record are both cleared, so they start empty together from this
		// checkpoint.
		HahUeuhModVariables.MapVariables.get(world).Changes = 0;
		HahUeuhModVariables.MapVariables.get(world).ChangesMade = "";
		// A single sync after all map fields are written sends them as one consistent set.
		HahUeuhModVariables.MapVariables.get(world).syncData(world);
	}

	/**
	 * getField finds only public fields, including inherited ones. An unknown or inaccessible name
	 * throws IllegalStateException, which stops the checkpoint partway through the slots.
	 */
	private static void setField(HahUeuhModVariables.PlayerVariables capability, String name, Object value) {
		try {
			HahUeuhModVariables.PlayerVariables.class.getField(name).set(capability, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
