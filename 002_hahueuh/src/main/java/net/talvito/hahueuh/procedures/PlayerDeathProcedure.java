/*
 * Listens for entity deaths and, when a player dies under the return-by-death rule (the
 * ALL_RETURN_BY_DEATH game rule or that player's own ReturnByDeath flag), undoes the death by
 * restoring a checkpoint kept in each player's capability and in the world's map variables. The
 * restore rewrites the dying player, every other player, and every non-player entity within 100
 * blocks: tagged entities go back to their saved state, untagged ones are discarded, and ghost
 * entities have their recorded mob summoned again. Work that must wait is handed to
 * HahUeuh.queueServerWork: a second sound after 20 ticks, and block replacement plus an item sweep
 * after one tick. When a non-player dies, a ghost is spawned and stamped with that mob's type and
 * return position, which a later rewind reads back. In hardcore worlds a player without the return
 * flag is marked DeathRisk, and that flag later decides whether a spectating player is put back
 * into survival.
 */
package net.talvito.hahueuh.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvito.hahueuh.HahUeuh;
import net.talvito.hahueuh.entity.GhostEntityEntity;
import net.talvito.hahueuh.ModEntities;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

@Mod.EventBusSubscriber
public class PlayerDeathProcedure {
	/**
	 * Entry point for every living death. It unpacks the dying entity's level, coordinates, damage
	 * source and the entity itself, and forwards them together with the event, because the private
	 * execute needs the event object to cancel the death at the end of the rewind.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// With a null event or a null entity nothing happens; the entity is read several times on
		// the next line, so this guard must come first.
		if (event != null && event.getEntity() != null) {
			// The coordinates are read once here, at the moment of death, and are reused later as
			// the centre of all three entity searches, the command source position, the item drop
			// point and the ghost spawn point, even after the player has been teleported away.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(),
					event.getEntity().m_20189_(), event.getSource(), event.getEntity());
		}
	}

	/**
	 * Entry for callers that have no event. It passes null, so the full rewind still runs, but the
	 * cancellation step at the end of the branch is skipped and the death itself is not stopped by
	 * this code.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource,
			Entity entity) {
		execute(null, world, x, y, z, damagesource, entity);
	}

	/**
	 * Does all of the work. The event may be null; a null damage source or entity ends the call at
	 * once, and the world is used without a null check, so callers must pass a real level.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z,
			DamageSource damagesource, Entity entity) {
		// Both values are dereferenced later, the source in the delayed item sweep and the entity
		// almost everywhere, so without this early return the method would fail part way through.
		if (damagesource == null || entity == null)
			return;
		// Hardcore branch: when the world is hardcore, the global return rule is off and this
		// entity has no ReturnByDeath flag, the death counts as real and DeathRisk is set. An
		// entity without the capability reads a fresh default PlayerVariables from orElse for the
		// test, but ifPresent below then does nothing, so no value is ever written for
		// non-players.
		if (world.m_6106_().m_5466_()
				&& !world.m_6106_().m_5470_().m_46207_(HahUeuhModGameRules.ALL_RETURN_BY_DEATH)
				&& !(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables()).ReturnByDeath)) {
			{
				// The new value is written and then synced right away inside the same ifPresent
				// lambda, so the client copy of this player's variables never lags the server
				// value; the lambda runs only when the capability is attached.
				boolean _setval = true;
				entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DeathRisk = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// Rewind branch: runs only for players, and only when either the ALL_RETURN_BY_DEATH
			// rule is on or this player's own ReturnByDeath flag is set. A player that fails the
			// test falls through, and the ghost step at the end of the method ignores players, so
			// such a death proceeds normally.
			if (entity instanceof Player
					&& (world.m_6106_().m_5470_().m_46207_(HahUeuhModGameRules.ALL_RETURN_BY_DEATH)
							|| (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnByDeath)) {
				// Returned is raised on the shared map variables and synced to clients straight
				// after, so world-level state records that a return happened before any entity is
				// moved.
				HahUeuhModVariables.MapVariables.get(world).Returned = true;
				HahUeuhModVariables.MapVariables.get(world).syncData(world);
				// ReturnDimension is compared against three fixed dimension ids. A value matching
				// none of them leaves the player in whatever dimension they died in, and the
				// coordinate teleport further down then uses the saved coordinates in that level.
				if ((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
						.equals("minecraft:overworld")) {
					// Only changes dimension when the player is not already in the overworld; when
					// they are, the coordinate teleport below is all that is needed.
					if (entity.m_9236_().m_46472_() != Level.f_46428_) {
						// Dimension travel is done only for a ServerPlayer on the server side; a
						// client-side entity keeps its current level, and the rest of the restore
						// still runs on it.
						if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
							ResourceKey<Level> destinationType = Level.f_46428_;
							if (_player.m_9236_().m_46472_() == destinationType)
								return;
							// Looks up the destination level on the player's server. If that level
							// is not available the lookup gives null and the whole dimension
							// change is skipped, leaving the player where they are.
							ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
							if (nextLevel != null) {
								// A game-event packet goes to the client before the move, then the
								// player is teleported into the new level at its current
								// coordinates and facing. The exact checkpoint position is applied
								// later, so here only the choice of level matters.
								_player.f_8906_.m_9829_(
										new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
								_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(),
										_player.m_146908_(), _player.m_146909_());
								// After the level change the client is sent the player's abilities
								// and then each active effect again, one packet per effect, so its
								// view of them matches the server in the new level.
								_player.f_8906_.m_9829_(
										new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
								for (MobEffectInstance _effectinstance : _player.m_21220_()) {
									_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
											_player.m_19879_(), _effectinstance));
								}
								// Closes the switch with a level-event packet at the origin block
								// position; this four-packet sequence is the same in all three
								// dimension branches, differing only in the destination key.
								_player.f_8906_.m_9829_(
										new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
							}
						}
					}
				} else if ((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
						.equals("minecraft:the_nether")) {
					// Same sequence as the overworld case, with the nether as destination; it is
					// skipped when the player already stands in the nether.
					if (entity.m_9236_().m_46472_() != Level.f_46429_) {
						if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
							ResourceKey<Level> destinationType = Level.f_46429_;
							if (_player.m_9236_().m_46472_() == destinationType)
								return;
							ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
							if (nextLevel != null) {
								_player.f_8906_.m_9829_(
										new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
								_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(),
										_player.m_146908_(), _player.m_146909_());
								_player.f_8906_.m_9829_(
										new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
								for (MobEffectInstance _effectinstance : _player.m_21220_()) {
									_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
											_player.m_19879_(), _effectinstance));
								}
								_player.f_8906_.m_9829_(
										new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
							}
						}
					}
				} else if ((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
						.equals("minecraft:the_end")) {
					// Same sequence with the end as destination; a ReturnDimension of any other id
					// reaches none of these three branches and no dimension change happens.
					if (entity.m_9236_().m_46472_() != Level.f_46430_) {
						if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
							ResourceKey<Level> destinationType = Level.f_46430_;
							if (_player.m_9236_().m_46472_() == destinationType)
								return;
							ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
							if (nextLevel != null) {
								_player.f_8906_.m_9829_(
										new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
								_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(),
										_player.m_146908_(), _player.m_146909_());
								_player.f_8906_.m_9829_(
										new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
								for (MobEffectInstance _effectinstance : _player.m_21220_()) {
									_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
											_player.m_19879_(), _effectinstance));
								}
								_player.f_8906_.m_9829_(
										new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
							}
						}
					}
				}
				// Applies the stuck-in-block slowdown using the air block with factors 0.25, 0.05
				// and 0.25, damping the player's movement at the moment of the rewind; the saved
				// velocity is written explicitly further down.
				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05d, 0.25));
				// CheckpointTimer restarts from the CHECKPOINT_TIME game rule; for example, with
				// that rule at 1200 the timer is written as 1200 and then synced to clients on the
				// next line.
				HahUeuhModVariables.MapVariables.get(world).CheckpointTimer = (world.m_6106_().m_5470_()
						.m_46215_(HahUeuhModGameRules.CHECKPOINT_TIME));
				HahUeuhModVariables.MapVariables.get(world).syncData(world);
				// Runs a time command through the server's command dispatcher with a console-like
				// source at permission level 4, positioned at the death point, with its output
				// suppressed. DecimalFormat("##") writes the saved ReturnTime with no fraction and
				// no grouping, so 13000.0 becomes "time set 13000" and 6000.6 rounds to "time set
				// 6001". Client-side levels skip this step.
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_()
							.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_,
									_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("time set " + new DecimalFormat("##").format(HahUeuhModVariables.MapVariables.get(world).ReturnTime)));
				}
				// Health is restored from the checkpoint before the event is cancelled at the end
				// of this branch, so the kept-alive player does not keep the zero health it died
				// with; the stored double is cast to float, so 14.0 becomes 14.0f.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21153_((float) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnHealth);
				{
					// Moves the player to the saved ReturnX, ReturnY, ReturnZ in the level chosen
					// above. For a ServerPlayer the connection is also told the new position with
					// the current yaw and pitch, so the client is snapped there as well instead of
					// drifting back.
					Entity _ent = entity;
					_ent.m_6021_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
							(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
							(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ);
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ,
								_ent.m_146908_(), _ent.m_146909_());
				}
				// Armor is restored by writing copies of the saved stacks straight into the
				// player's armor list, where index 3 is the head slot down to index 0 for the
				// feet, matching the equipment-slot fallbacks in these blocks. Copying keeps the
				// stored checkpoint stack from being shared with the live inventory, so later
				// changes to the worn item do not alter the checkpoint.
				if (entity instanceof Player _player) {
					_player.m_150109_().f_35975_.set(3,
							(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).SlotHelmet.m_41777_());
					// Marks the inventory changed after the write; a living entity that is not a
					// player takes the equipment-slot setter instead, which needs no such call.
					_player.m_150109_().m_6596_();
				} else if (entity instanceof LivingEntity _living)
					_living.m_8061_(EquipmentSlot.HEAD,
							(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).SlotHelmet.m_41777_());
				{
					Entity _entity = entity;
					if (_entity instanceof Player _player) {
						// Chest armor goes to index 2 of the armor list, following the same
						// copy-and-mark pattern as the helmet.
						_player.m_150109_().f_35975_.set(2,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotChestplate.m_41777_());
						_player.m_150109_().m_6596_();
					} else if (_entity instanceof LivingEntity _living)
						_living.m_8061_(EquipmentSlot.CHEST,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotChestplate.m_41777_());
				}
				{
					Entity _entity = entity;
					if (_entity instanceof Player _player) {
						// Leggings go to index 1; as with every armor block, an empty saved stack
						// simply empties the slot.
						_player.m_150109_().f_35975_.set(1,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotLeggings.m_41777_());
						_player.m_150109_().m_6596_();
					} else if (_entity instanceof LivingEntity _living)
						_living.m_8061_(EquipmentSlot.LEGS,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotLeggings.m_41777_());
				}
				{
					Entity _entity = entity;
					if (_entity instanceof Player _player) {
						// Boots go to index 0, completing the four armor entries from the highest
						// index to the lowest.
						_player.m_150109_().f_35975_.set(0,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotBoots.m_41777_());
						_player.m_150109_().m_6596_();
					} else if (_entity instanceof LivingEntity _living)
						_living.m_8061_(EquipmentSlot.FEET,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).SlotBoots.m_41777_());
				}
				{
					// Inventory slots 0 to 35 are rebuilt one block each: a copy of SlotN receives
					// the count SlotAmountN, then is placed through the entity's Forge
					// item-handler capability. The amount is stored as a number and truncated by
					// the int cast, so 12.0 gives 12 and 12.9 also gives 12; an amount of 0 yields
					// an empty stack and so clears that slot.
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot0.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount0);
					// The write happens only when the item handler exists and is modifiable; for
					// any other handler the slot keeps whatever it held at death, while the other
					// slots may already have been rewritten.
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(0, _setstack);
					});
				}
				{
					// The count always comes from SlotAmount1, not from the saved Slot1 stack
					// itself, so whatever count that stack held is overwritten by the separate
					// amount field.
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot1.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount1);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(1, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot2.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount2);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(2, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot3.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount3);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(3, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot4.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount4);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(4, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot5.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount5);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(5, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot6.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount6);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(6, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot7.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount7);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(7, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot8.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount8);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(8, _setstack);
					});
				}
				{
					// The slot index passed to setStackInSlot equals the number in the SlotN and
					// SlotAmountN names in every one of these blocks, so changing one without the
					// others would put items into the wrong slot.
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot9.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount9);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(9, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot10.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount10);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(10, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot11.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount11);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(11, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot12.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount12);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(12, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot13.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount13);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(13, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot14.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount14);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(14, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot15.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount15);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(15, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot16.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount16);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(16, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot17.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount17);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(17, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot18.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount18);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(18, _setstack);
					});
				}
				{
					// The same three steps continue through the remaining slots; each block
					// fetches the capability again, so a slot block behaves the same whether or
					// not earlier blocks found a modifiable handler.
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot19.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount19);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(19, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot20.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount20);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(20, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot21.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount21);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(21, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot22.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount22);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(22, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot23.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount23);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(23, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot24.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount24);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(24, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot25.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount25);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(25, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot26.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount26);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(26, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot27.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount27);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(27, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot28.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount28);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(28, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot29.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount29);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(29, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot30.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount30);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(30, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot31.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount31);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(31, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot32.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount32);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(32, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot33.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount33);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(33, _setstack);
					});
				}
				{
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot34.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount34);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(34, _setstack);
					});
				}
				{
					// Slot 35 is the last slot restored through the item handler; armor was
					// written above through the armor list and the offhand follows below through
					// its own setter.
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).Slot35.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount35);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
							_modHandlerEntSetSlot.setStackInSlot(35, _setstack);
					});
				}
				// The offhand is restored through the hand setter with count OffhandAmount,
				// truncated to int as for the slots; this runs for any LivingEntity, and only
				// players additionally get the inventory marked changed.
				if (entity instanceof LivingEntity _entity) {
					ItemStack _setstack = (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).SlotOffhand.m_41777_();
					_setstack.m_41764_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HahUeuhModVariables.PlayerVariables())).OffhandAmount);
					_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
					if (_entity instanceof Player _player)
						_player.m_150109_().m_6596_();
				}
				// Clears fire, then removes every active effect, so burning or effects from the
				// fatal moment do not survive the rewind.
				entity.m_20095_();
				if (entity instanceof LivingEntity _entity)
					_entity.m_21219_();
				// Server side only, a 20-tick effect is then added with amplifier 0 and its
				// ambient and particle flags off; it has to come after the effect clearing above,
				// which would otherwise remove it at once.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
				// Restores the saved velocity from ReturnMotionX/Y/Z, replacing whatever the
				// teleport and slowdown left; for example, a saved (0, -0.08, 0) resumes a slight
				// downward fall.
				entity.m_20256_(new Vec3((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionX,
						(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionY,
						(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionZ));
				// Turns the player so its eyes face the saved point ReturnLookX/Y/Z; this vector
				// is a world position to look at, not a direction, so it only gives the saved
				// facing when the player stands at the saved position, which the teleport above
				// ensures.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity
						.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookX,
						(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookY,
						(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookZ));
				// The food level is set from ReturnHunger cast to int, so 17.0 gives 17; only the
				// food level is written here, not saturation.
				if (entity instanceof Player _player)
					_player.m_36324_()
							.m_38705_((int) (entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnHunger);
				// The sound plays in the level the player stands in after any dimension change, at
				// the block containing the checkpoint position. On the server the null player
				// argument sends it to every nearby client, the dying player included, while a
				// client-side level plays it only locally.
				LevelAccessor _soundWorld = entity.m_9236_();
				if (_soundWorld instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null,
								BlockPos.m_274561_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
										(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
										(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("hah_ueuh:hah")),
								SoundSource.NEUTRAL, 1, 1);
					else {
						// Client-side path: plays the sound locally at the exact saved
						// coordinates, with the distance-delay flag off so it is heard at once.
						_level.m_7785_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
								(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("hah_ueuh:hah")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// Twenty ticks later, with chance 0.25, a second sound plays; Math.random()
				// returns values in [0, 1), so the test passes only for the top quarter of that
				// range. The lambda reads the checkpoint coordinates when it runs, so if the
				// capability changed in those 20 ticks the new values are used.
				HahUeuh.queueServerWork(20, () -> {
					if (Math.random() >= 0.75) {
						if (_soundWorld instanceof Level _level) {
							if (!_level.m_5776_())
								_level.m_5594_(null,
										BlockPos.m_274561_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
												null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
												(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
														null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
												(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
														null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ),
										ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("hah_ueuh:ueuh")),
										SoundSource.PLAYERS, 1, 1);
							else {
								_level.m_7785_((entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
										(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
										(entity.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ,
										ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("hah_ueuh:ueuh")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				});
				// Nearby non-player entities saved at the checkpoint are rewound, all others are removed
				{
					// Collects every entity in a box reaching 100 blocks in each direction from
					// the death point, a cube 200 blocks wide, sorted nearest first by squared
					// distance; that order decides the order in which ghost summons are queued.
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world
							.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(100),
									e -> true)
							.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// Skips the dying player, anything no longer alive and every player,
						// because players are restored from their own capabilities in the loop
						// that follows.
						if (entityiterator != null && entityiterator != entity && entityiterator.m_6084_()
								&& !(entityiterator instanceof Player)) {
							// Entities carrying the ReturnExists tag are rewound from their
							// persistent data; a missing tag reads as false, so untagged entities
							// fall through to the removal branch at the end.
							if ((entityiterator.getPersistentData().m_128471_("ReturnExists"))) {
								// A ghost stands for a mob that died after its checkpoint: one
								// tick later the recorded mob is summoned at its saved coordinates
								// and an item is dropped at the death point, and the ghost itself
								// is discarded now on the server.
								if (entityiterator instanceof GhostEntityEntity) {
									// The delayed task reads the ghost's persistent data when it
									// runs, one tick after the discard below, so the values used
									// are the ones still held on that same object then.
									HahUeuh.queueServerWork(1, () -> {
										if (world instanceof ServerLevel _level) {
											// Builds a command such as "summon minecraft:zombie
											// 12.5 64.0 -3.25" from ReturnMob and the three saved
											// doubles, each written by Java's default
											// double-to-string conversion, and runs it with the
											// same level-4 silent source as the time command.
											_level.m_7654_().m_129892_()
													.m_230957_(
															new CommandSourceStack(CommandSource.f_80164_,
																	new Vec3(x, y, z), Vec2.f_82462_, _level, 4,
																	"", Component.m_237113_(""), _level.m_7654_(),
																	null)
																	.m_81324_(),
															("summon " + (entityiterator.getPersistentData()
																	.m_128461_("ReturnMob"))
																	+ " "
																	+ entityiterator.getPersistentData()
																			.m_128459_("ReturnX")
																	+ " "
																	+ entityiterator.getPersistentData()
																			.m_128459_("ReturnY")
																	+ " "
																	+ entityiterator.getPersistentData()
																			.m_128459_("ReturnZ")));
										}
										if (world instanceof ServerLevel _level) {
											// Drops an item at the death point whose id is the
											// ItemDrop string lowercased with the English locale,
											// so "Minecraft:Bone" resolves as "minecraft:bone";
											// lowercasing with a fixed locale keeps the conversion
											// independent of the server's default locale.
											ItemEntity entityToSpawn1 = new ItemEntity(_level, x, y, z,
													new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(
															entityiterator.getPersistentData().m_128461_("ItemDrop")
																	.toLowerCase(Locale.ENGLISH)))));
											// The pickup delay of 10 ticks keeps the dropped item
											// from being collected on the very tick it appears;
											// the entity is then added to the level.
											entityToSpawn1.m_32010_(10);
											_level.m_7967_(entityToSpawn1);
										}
									});
									// Removal happens only on the server, where entity lists are
									// authoritative; on a client-side level the ghost is left in
									// place.
									if (!entityiterator.m_9236_().m_5776_())
										entityiterator.m_146870_();
								}
								// Every tagged entity, ghost or not, then gets its saved health
								// cast to float; getDouble gives 0 for a missing ReturnHealth key.
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21153_((float) (entityiterator.getPersistentData().m_128459_("ReturnHealth")));
								{
									Entity _ent = entityiterator;
									// Teleports the entity to ReturnX, ReturnY, ReturnZ from its
									// persistent data; as with health, a missing key reads as 0.
									_ent.m_6021_(entityiterator.getPersistentData().m_128459_("ReturnX"),
											entityiterator.getPersistentData().m_128459_("ReturnY"),
											entityiterator.getPersistentData().m_128459_("ReturnZ"));
									if (_ent instanceof ServerPlayer _serverPlayer)
										_serverPlayer.f_8906_.m_9774_(
												entityiterator.getPersistentData().m_128459_("ReturnX"),
												entityiterator.getPersistentData().m_128459_("ReturnY"),
												entityiterator.getPersistentData().m_128459_("ReturnZ"), _ent.m_146908_(),
												_ent.m_146909_());
								}
								// Saved motion comes from ReturnMotionX/Y/Z; an entity tagged
								// without motion values reads zeros and ends up standing still.
								entityiterator.m_20256_(new Vec3(entityiterator.getPersistentData().m_128459_("ReturnMotionX"),
										entityiterator.getPersistentData().m_128459_("ReturnMotionY"),
										entityiterator.getPersistentData().m_128459_("ReturnMotionZ")));
								// The same slowdown, fire clearing and effect removal as for the
								// player follow, but no blinding effect is added for these
								// entities.
								entityiterator.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05d, 0.25));
								entityiterator.m_20095_();
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21219_();
							} else if (!entityiterator.m_9236_().m_5776_()) {
								// An untagged non-player entity near the death point, including
								// dropped items, is removed, on the server only; this is the step
								// that clears out anything that has no saved state to go back to.
								entityiterator.m_146870_();
							}
						}
					}
				}
				// Every other player is rewound to their own checkpoint
				for (Entity entityiterator : new ArrayList<Entity>(world instanceof ServerLevel _srvLevel
						? _srvLevel.m_7654_().m_6846_().m_11314_()
						: world.m_6907_())) {
					// The loop walks a copy of the server's player list, or the level's own
					// players off-server, so dimension changes made during the loop do not alter
					// what is being iterated. The dying player is skipped because it was handled
					// above; every other player is rewound whatever its own ReturnByDeath flag
					// says.
					if (entityiterator != entity) {
						// In a hardcore world, a spectating player that is not Dead but has
						// DeathRisk set is put back into survival and its DeathRisk cleared,
						// undoing the flag written at the top of the method for that player's own
						// earlier death.
						if (world.m_6106_().m_5466_() && new Object() {
							// The anonymous helper reads the game mode on the server from the
							// player's game-mode manager and on the client from the connection's
							// player info, returning false when no info is found or the entity is
							// not a player at all.
							public boolean checkGamemode(Entity _ent) {
								if (_ent instanceof ServerPlayer _serverPlayer) {
									return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
								} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
									return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
											&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId())
													.m_105325_() == GameType.SPECTATOR;
								}
								return false;
							}
						}.checkGamemode(entityiterator)
								&& !(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).Dead
								&& (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).DeathRisk) {
							// Only a ServerPlayer can have its game mode changed here; the cleared
							// DeathRisk flag is then synced to that player's client in the same
							// way as it was set.
							if (entityiterator instanceof ServerPlayer _player)
								_player.m_143403_(GameType.SURVIVAL);
							{
								boolean _setval = false;
								entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.DeathRisk = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
						}
						// Each other player returns to its own ReturnDimension with the same
						// packet sequence used for the dying player, so players saved in different
						// dimensions each go back to their own.
						if ((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
								.equals("minecraft:overworld")) {
							if (entityiterator.m_9236_().m_46472_() != Level.f_46428_) {
								if (entityiterator instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									ResourceKey<Level> destinationType = Level.f_46428_;
									if (_player.m_9236_().m_46472_() == destinationType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
									if (nextLevel != null) {
										_player.f_8906_.m_9829_(
												new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_,
														0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(),
												_player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										_player.f_8906_.m_9829_(
												new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_()) {
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
													_player.m_19879_(), _effectinstance));
										}
										_player.f_8906_.m_9829_(
												new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							}
						} else if ((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
								.equals("minecraft:the_nether")) {
							if (entityiterator.m_9236_().m_46472_() != Level.f_46429_) {
								if (entityiterator instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									ResourceKey<Level> destinationType = Level.f_46429_;
									if (_player.m_9236_().m_46472_() == destinationType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
									if (nextLevel != null) {
										_player.f_8906_.m_9829_(
												new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_,
														0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(),
												_player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										_player.f_8906_.m_9829_(
												new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_()) {
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
													_player.m_19879_(), _effectinstance));
										}
										_player.f_8906_.m_9829_(
												new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							}
						} else if ((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnDimension
								.equals("minecraft:the_end")) {
							if (entityiterator.m_9236_().m_46472_() != Level.f_46430_) {
								if (entityiterator instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									ResourceKey<Level> destinationType = Level.f_46430_;
									if (_player.m_9236_().m_46472_() == destinationType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
									if (nextLevel != null) {
										_player.f_8906_.m_9829_(
												new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_,
														0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(),
												_player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										_player.f_8906_.m_9829_(
												new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_()) {
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
													_player.m_19879_(), _effectinstance));
										}
										_player.f_8906_.m_9829_(
												new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							}
						}
						// The rest of the restore repeats the dying player's steps in a slightly
						// different order: slowdown, health, position, hunger, fire and effects,
						// the blinding effect, armor, slots, offhand, motion and look. As before,
						// the effect must stay after the clearing step.
						entityiterator.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05d, 0.25));
						// Health comes from this player's own checkpoint, cast to float, not from
						// the dying player's values.
						if (entityiterator instanceof LivingEntity _entity)
							_entity.m_21153_((float) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnHealth);
						{
							// Moves this player to its own saved coordinates in whatever level the
							// dimension step left it in, with a matching connection teleport for
							// server players.
							Entity _ent = entityiterator;
							_ent.m_6021_((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
									(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
									(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ,
										_ent.m_146908_(), _ent.m_146909_());
						}
						// Food level is restored from this player's ReturnHunger, truncated to
						// int.
						if (entityiterator instanceof Player _player)
							_player.m_36324_()
									.m_38705_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
											null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnHunger);
						// Fire and effects are cleared before the short effect is added on the
						// next step, the same order rule as for the dying player.
						entityiterator.m_20095_();
						if (entityiterator instanceof LivingEntity _entity)
							_entity.m_21219_();
						// The 20-tick effect is applied on the server only, with no particles.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
						{
							// Armor writes use the same index mapping as before, head at 3 down to
							// feet at 0, taking copies of this player's saved stacks.
							Entity _entity = entityiterator;
							if (_entity instanceof Player _player) {
								_player.m_150109_().f_35975_.set(3,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotHelmet.m_41777_());
								_player.m_150109_().m_6596_();
							} else if (_entity instanceof LivingEntity _living)
								_living.m_8061_(EquipmentSlot.HEAD,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotHelmet.m_41777_());
						}
						{
							Entity _entity = entityiterator;
							if (_entity instanceof Player _player) {
								_player.m_150109_().f_35975_.set(2,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotChestplate.m_41777_());
								_player.m_150109_().m_6596_();
							} else if (_entity instanceof LivingEntity _living)
								_living.m_8061_(EquipmentSlot.CHEST,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotChestplate.m_41777_());
						}
						{
							Entity _entity = entityiterator;
							if (_entity instanceof Player _player) {
								_player.m_150109_().f_35975_.set(1,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotLeggings.m_41777_());
								_player.m_150109_().m_6596_();
							} else if (_entity instanceof LivingEntity _living)
								_living.m_8061_(EquipmentSlot.LEGS,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotLeggings.m_41777_());
						}
						{
							Entity _entity = entityiterator;
							if (_entity instanceof Player _player) {
								_player.m_150109_().f_35975_.set(0,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotBoots.m_41777_());
								_player.m_150109_().m_6596_();
							} else if (_entity instanceof LivingEntity _living)
								_living.m_8061_(EquipmentSlot.FEET,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).SlotBoots.m_41777_());
						}
						{
							// Slots 0 to 35 are restored exactly as for the dying player, each
							// from this player's SlotN and SlotAmountN, and only through a
							// modifiable item handler.
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot0.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount0);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(0, _setstack);
							});
						}
						{
							// As for every slot, a stored amount of 0 clears the slot and a
							// fractional amount is truncated.
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot1.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount1);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(1, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot2.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount2);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(2, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot3.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount3);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(3, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot4.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount4);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(4, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot5.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount5);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(5, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot6.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount6);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(6, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot7.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount7);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(7, _setstack);
							});
						}
						{
							// The slot index argument again matches the field number, which keeps
							// each saved stack in the slot it came from.
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot8.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount8);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(8, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot9.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount9);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(9, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot10.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount10);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(10, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot11.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount11);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(11, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot12.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount12);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(12, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot13.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount13);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(13, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot14.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount14);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(14, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot15.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount15);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(15, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot16.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount16);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(16, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot17.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount17);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(17, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot18.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount18);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(18, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot19.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount19);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(19, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot20.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount20);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(20, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot21.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount21);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(21, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot22.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount22);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(22, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot23.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount23);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(23, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot24.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount24);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(24, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot25.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount25);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(25, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot26.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount26);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(26, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot27.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount27);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(27, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot28.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount28);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(28, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot29.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount29);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(29, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot30.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount30);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(30, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot31.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount31);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(31, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot32.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount32);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(32, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot33.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount33);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(33, _setstack);
							});
						}
						{
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot34.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount34);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(34, _setstack);
							});
						}
						{
							// Slot 35 is the last item-handler slot restored for this player; the
							// offhand follows separately.
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).Slot35.m_41777_();
							_setstack.m_41764_((int) (entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElse(new HahUeuhModVariables.PlayerVariables())).SlotAmount35);
							entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEntSetSlot)
									_modHandlerEntSetSlot.setStackInSlot(35, _setstack);
							});
						}
						// The offhand is rebuilt from SlotOffhand with count OffhandAmount, and
						// for players the inventory is marked changed afterwards.
						if (entityiterator instanceof LivingEntity _entity) {
							ItemStack _setstack = (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).SlotOffhand.m_41777_();
							_setstack.m_41764_((int) (entityiterator
									.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HahUeuhModVariables.PlayerVariables())).OffhandAmount);
							_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.m_150109_().m_6596_();
						}
						// Restores this player's saved velocity, overriding any motion left over
						// from the teleport.
						entityiterator.m_20256_(new Vec3(
								(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionX,
								(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionY,
								(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnMotionZ));
						// Turns this player to face its own saved look point, measured from the
						// eyes.
						entityiterator.m_7618_(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookX,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookY,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnLookZ));
						// The sound for each other player plays at that player's own checkpoint
						// position and uses PLAYERS, in the level that player now stands in.
						LevelAccessor _playerSoundWorld = entityiterator.m_9236_();
						// Unlike the dying player, no delayed second sound is queued for the other
						// players.
						if (_playerSoundWorld instanceof Level _level) {
							if (!_level.m_5776_())
								_level.m_5594_(null,
										BlockPos.m_274561_((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
												null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
												(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
														null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
												(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY,
														null).orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ),
										ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("hah_ueuh:hah")),
										SoundSource.PLAYERS, 1, 1);
							else {
								_level.m_7785_((entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnX,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnY,
										(entityiterator.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new HahUeuhModVariables.PlayerVariables())).ReturnZ,
										ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("hah_ueuh:hah")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				}
				// On the next tick, rather than immediately, ReplaceBlocksProcedure runs at the
				// death point; the captured world, coordinates and damage source are the ones from
				// this death.
				HahUeuh.queueServerWork(1, () -> {
					ReplaceBlocksProcedure.execute(world, x, y, z);
					// For two specific damage types only, item entities in a box reaching 10
					// blocks each way from the death point, a 20-wide cube, are discarded on the
					// server; any other entity type in that box is left alone.
					if (damagesource.m_276093_(DamageTypes.f_268565_)
							|| damagesource.m_276093_(DamageTypes.f_268448_)) {
						{
							Vec3 _center = new Vec3(x, y, z);
							List<Entity> _entfound = world
									.m_6443_(Entity.class,
											new AABB(_center, _center).m_82400_(10), e -> true)
									.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
									.toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof ItemEntity && !entityiterator.m_9236_().m_5776_())
									entityiterator.m_146870_();
							}
						}
					}
				});
				// Cancelling the death event keeps the player alive in the restored state. With no
				// event, as from the public overload, or an event that cannot be cancelled, the
				// state above is still rewritten but the death carries on.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
		}
		// A dying non-player leaves a ghost that remembers which mob to bring back and where
		if (!(entity instanceof Player)) {
			// On the server, spawns a ghost at the block containing the death point; for example,
			// a death at (10.7, 64.0, -3.2) spawns it in block (10, 64, -4). Client-side levels
			// skip the spawn but still run the search below.
			if (world instanceof ServerLevel _level)
				((EntityType<?>) ModEntities.GHOST_ENTITY.get()).m_262496_(_level,
						BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
			{
				// Searches a 5-block box around the death point for ghosts whose ReturnMob is
				// still empty, meaning not yet stamped, and stamps each one found; a ghost already
				// tied to an earlier mob is left untouched.
				Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5),
								e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator instanceof GhostEntityEntity
							&& (entityiterator.getPersistentData().m_128461_("ReturnMob")).equals("")) {
						// When the dying mob had its own checkpoint tag, the ghost inherits those
						// saved coordinates, so the rewind summons the mob where it stood at the
						// checkpoint; otherwise the death position is stored.
						if (entity.getPersistentData().m_128471_("ReturnExists")) {
							entityiterator.getPersistentData().m_128347_("ReturnX",
									(entity.getPersistentData().m_128459_("ReturnX")));
							entityiterator.getPersistentData().m_128347_("ReturnY",
									(entity.getPersistentData().m_128459_("ReturnY")));
							entityiterator.getPersistentData().m_128347_("ReturnZ",
									(entity.getPersistentData().m_128459_("ReturnZ")));
						} else {
							// Without a checkpoint tag the ghost records where the mob died, so a
							// later rewind brings the mob back at the spot of death.
							entityiterator.getPersistentData().m_128347_("ReturnX", entity.m_20185_());
							entityiterator.getPersistentData().m_128347_("ReturnY", entity.m_20186_());
							entityiterator.getPersistentData().m_128347_("ReturnZ", entity.m_20189_());
						}
						// The mob's registry id is stored as a string such as "minecraft:zombie";
						// the rewind places it directly into the summon command, and storing it
						// also marks this ghost as stamped so later deaths nearby skip it.
						entityiterator.getPersistentData().m_128359_("ReturnMob",
								ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
					}
				}
			}
		}
	}
}
