/*
 * Holds two stores of state and keeps the clients in step with both. A per-player PlayerVariables
 * lives in a capability attached through PlayerVariablesProvider and is saved by reflection over
 * its public fields; a single MapVariables for the world lives in the overworld's saved data. On
 * login each store is sent to the joining player, and on clone the old player's values are copied
 * into the new one. After changing a field, code must call syncPlayerVariables or syncData, or the
 * client keeps stale values.
 */
package net.talvito.hahueuh.network;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The Return by Death state: per player in PLAYER_VARIABLES_CAPABILITY (the checkpoint the
 * rewind restores), and world-wide in MapVariables (the timer, the time to return to and the
 * explosion record). Both are saved as NBT and synced to the clients.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HahUeuhModVariables {
	/**
	 * Resolved from the type token, so this constant stays the same object the provider compares
	 * against in getCapability.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registered on the mod bus during capability registration, before any player is created.
		event.register(PlayerVariables.class);
	}

	/**
	 * With no bus given, these handlers listen on the game event bus, not the mod bus used by
	 * init.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players get no capability, so getCapability on them is empty and callers fall
			// back to a new PlayerVariables.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("hah_ueuh", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// When the capability is absent, a blank PlayerVariables is sent, and the client
			// resets to defaults.
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
			// Only this player receives the world values here; later changes reach every client
			// through syncData.
			if (event.getEntity() instanceof ServerPlayer player)
				ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(MapVariables.get(player.m_9236_())));
		}

		/** The new player object made on respawn gets every value of the old one. */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The dead player's capabilities are already invalid, so without reviving them the
			// lookup would be empty and the clone would get blank defaults instead of the
			// checkpoint.
			event.getOriginal().reviveCaps();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> {
				// Copied through an NBT round trip, so the clone's fields are read from a tag and
				// do not point at the old player's fields.
				clone.readNBT(original.writeNBT());
				clone.syncPlayerVariables(event.getEntity());
			});
			// Invalidated again once copying is done, returning the old player to its invalid
			// state.
			event.getOriginal().invalidateCaps();
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "hah_ueuh_mapvars";
		/**
		 * The client's copy, overwritten by each SavedDataSyncMessage and returned by get for any
		 * level that is not a ServerLevel.
		 */
		static MapVariables clientSide = new MapVariables();
		public double Changes = 0;
		public String ChangesMade = "";
		public double CheckpointTimer = 0;
		public double ReturnTime = 0;
		public boolean Returned = false;

		/**
		 * Used as the loader when the saved data already exists on disk; MapVariables::new is used
		 * when it does not.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			Changes = nbt.m_128459_("Changes");
			ChangesMade = nbt.m_128461_("ChangesMade");
			CheckpointTimer = nbt.m_128459_("CheckpointTimer");
			ReturnTime = nbt.m_128459_("ReturnTime");
			Returned = nbt.m_128471_("Returned");
		}

		/**
		 * Writes each field under the same key that read uses; a renamed key would fail to load
		 * what was saved before.
		 */
		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("Changes", Changes);
			nbt.m_128359_("ChangesMade", ChangesMade);
			nbt.m_128347_("CheckpointTimer", CheckpointTimer);
			nbt.m_128347_("ReturnTime", ReturnTime);
			nbt.m_128379_("Returned", Returned);
			return nbt;
		}

		/** Marks the data changed and, on the server, sends it to every client. */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			// The world data is broadcast only from a server-side Level; a call on a client
			// changes just the local copy.
			if (world instanceof Level level && !level.m_5776_())
				ModNetworking.CHANNEL.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/** One instance for the whole world, kept with the overworld; a client reads its synced copy. */
		public static MapVariables get(LevelAccessor world) {
			// Every ServerLevel, in any dimension, goes through the server to the overworld's
			// storage, so all dimensions share one instance.
			if (world instanceof ServerLevel level)
				return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			return clientSide;
		}
	}

	public static class SavedDataSyncMessage {
		private final CompoundTag data;

		public SavedDataSyncMessage(MapVariables data) {
			// The tag is taken when the message is built, so a change made afterwards is not in
			// it.
			this.data = data.m_7176_(new CompoundTag());
		}

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.m_130260_();
		}

		public static void encode(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handle(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Applied only when the message did not go to the server, so a client sending it
				// cannot change the world data.
				if (!context.getDirection().equals(NetworkDirection.PLAY_TO_SERVER))
					MapVariables.clientSide.read(message.data);
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Each player entity gets its own provider and so its own PlayerVariables, which is saved and
	 * loaded with that entity.
	 */
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability asks get an empty result.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * The player's checkpoint. Every public field is saved under its own name, so a field added
	 * here is saved and synced with no other change.
	 */
	public static class PlayerVariables {
		/**
		 * Only fields of type boolean, double, String and ItemStack are handled by writeNBT and
		 * readNBT; a public field of any other type is neither saved nor synced.
		 */
		public boolean JoinedWorld = false;
		public boolean ReturnByDeath = false;
		public boolean DeathRisk = false;
		public boolean Dead = false;
		public String ReturnDimension = "minecraft:overworld";
		public double ReturnX = 0;
		public double ReturnY = 0;
		public double ReturnZ = 0;
		public double ReturnHealth = 20;
		public double ReturnHunger = 20;
		public double ReturnMotionX = 0;
		public double ReturnMotionY = 0;
		public double ReturnMotionZ = 0;
		public double ReturnLookX = 0;
		public double ReturnLookY = 0;
		public double ReturnLookZ = 0;
		public ItemStack SlotHelmet = ItemStack.f_41583_;
		public ItemStack SlotChestplate = ItemStack.f_41583_;
		public ItemStack SlotLeggings = ItemStack.f_41583_;
		public ItemStack SlotBoots = ItemStack.f_41583_;
		public ItemStack SlotOffhand = ItemStack.f_41583_;
		public double OffhandAmount = 0;
		public ItemStack Slot0 = ItemStack.f_41583_;
		public ItemStack Slot1 = ItemStack.f_41583_;
		public ItemStack Slot2 = ItemStack.f_41583_;
		public ItemStack Slot3 = ItemStack.f_41583_;
		public ItemStack Slot4 = ItemStack.f_41583_;
		public ItemStack Slot5 = ItemStack.f_41583_;
		public ItemStack Slot6 = ItemStack.f_41583_;
		public ItemStack Slot7 = ItemStack.f_41583_;
		public ItemStack Slot8 = ItemStack.f_41583_;
		public ItemStack Slot9 = ItemStack.f_41583_;
		public ItemStack Slot10 = ItemStack.f_41583_;
		public ItemStack Slot11 = ItemStack.f_41583_;
		public ItemStack Slot12 = ItemStack.f_41583_;
		public ItemStack Slot13 = ItemStack.f_41583_;
		public ItemStack Slot14 = ItemStack.f_41583_;
		public ItemStack Slot15 = ItemStack.f_41583_;
		public ItemStack Slot16 = ItemStack.f_41583_;
		public ItemStack Slot17 = ItemStack.f_41583_;
		public ItemStack Slot18 = ItemStack.f_41583_;
		public ItemStack Slot19 = ItemStack.f_41583_;
		public ItemStack Slot20 = ItemStack.f_41583_;
		public ItemStack Slot21 = ItemStack.f_41583_;
		public ItemStack Slot22 = ItemStack.f_41583_;
		public ItemStack Slot23 = ItemStack.f_41583_;
		public ItemStack Slot24 = ItemStack.f_41583_;
		public ItemStack Slot25 = ItemStack.f_41583_;
		public ItemStack Slot26 = ItemStack.f_41583_;
		public ItemStack Slot27 = ItemStack.f_41583_;
		public ItemStack Slot28 = ItemStack.f_41583_;
		public ItemStack Slot29 = ItemStack.f_41583_;
		public ItemStack Slot30 = ItemStack.f_41583_;
		public ItemStack Slot31 = ItemStack.f_41583_;
		public ItemStack Slot32 = ItemStack.f_41583_;
		public ItemStack Slot33 = ItemStack.f_41583_;
		public ItemStack Slot34 = ItemStack.f_41583_;
		public ItemStack Slot35 = ItemStack.f_41583_;
		public double SlotAmount0 = 0;
		public double SlotAmount1 = 0;
		public double SlotAmount2 = 0;
		public double SlotAmount3 = 0;
		public double SlotAmount4 = 0;
		public double SlotAmount5 = 0;
		public double SlotAmount6 = 0;
		public double SlotAmount7 = 0;
		public double SlotAmount8 = 0;
		public double SlotAmount9 = 0;
		public double SlotAmount10 = 0;
		public double SlotAmount11 = 0;
		public double SlotAmount12 = 0;
		public double SlotAmount13 = 0;
		public double SlotAmount14 = 0;
		public double SlotAmount15 = 0;
		public double SlotAmount16 = 0;
		public double SlotAmount17 = 0;
		public double SlotAmount18 = 0;
		public double SlotAmount19 = 0;
		public double SlotAmount20 = 0;
		public double SlotAmount21 = 0;
		public double SlotAmount22 = 0;
		public double SlotAmount23 = 0;
		public double SlotAmount24 = 0;
		public double SlotAmount25 = 0;
		public double SlotAmount26 = 0;
		public double SlotAmount27 = 0;
		public double SlotAmount28 = 0;
		public double SlotAmount29 = 0;
		public double SlotAmount30 = 0;
		public double SlotAmount31 = 0;
		public double SlotAmount32 = 0;
		public double SlotAmount33 = 0;
		public double SlotAmount34 = 0;
		public double SlotAmount35 = 0;

		/** Sends this player's values to its own client. */
		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer triggers a send; the same call on the client side does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			try {
				// field.get boxes the primitive values, which is why the checks below are against
				// Boolean and Double.
				for (Field field : PlayerVariables.class.getFields()) {
					Object value = field.get(this);
					if (value instanceof Boolean b)
						nbt.m_128379_(field.getName(), b);
					else if (value instanceof Double d)
						nbt.m_128347_(field.getName(), d);
					else if (value instanceof String s)
						nbt.m_128359_(field.getName(), s);
					else if (value instanceof ItemStack stack)
						nbt.m_128365_(field.getName(), stack.m_41739_(new CompoundTag()));
				}
			} catch (IllegalAccessException e) {
				// Turned into an unchecked exception so that callers do not have to handle it.
				throw new IllegalStateException(e);
			}
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The tag has to be a compound, such as the one writeNBT returns; any other tag type
			// throws here.
			CompoundTag nbt = (CompoundTag) tag;
			try {
				for (Field field : PlayerVariables.class.getFields()) {
					String key = field.getName();
					// A key that is missing keeps the field's current value, so an older tag with
					// fewer keys leaves the newer fields at their defaults.
					if (!nbt.m_128441_(key))
						continue;
					// Matched on the declared primitive types, because setBoolean and setDouble
					// need the field's exact primitive type.
					if (field.getType() == boolean.class)
						field.setBoolean(this, nbt.m_128471_(key));
					else if (field.getType() == double.class)
						field.setDouble(this, nbt.m_128459_(key));
					else if (field.getType() == String.class)
						field.set(this, nbt.m_128461_(key));
					else if (field.getType() == ItemStack.class)
						field.set(this, ItemStack.m_41712_(nbt.m_128469_(key)));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final CompoundTag data;

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// A snapshot of the values taken when the message is built.
			this.data = (CompoundTag) data.writeNBT();
		}

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.m_130260_();
		}

		public static void encode(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handle(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Read into the local client player's capability; when that capability is missing,
				// the data goes into a throwaway instance and is lost.
				if (!context.getDirection().equals(NetworkDirection.PLAY_TO_SERVER))
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).readNBT(message.data);
			});
			context.setPacketHandled(true);
		}
	}
}
