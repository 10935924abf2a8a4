package net.talvito.hahueuh.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.talvito.hahueuh.HahUeuh;
import net.talvito.hahueuh.PlayerStats;
import net.talvito.hahueuh.StatEffects;
import net.talvito.hahueuh.network.ModNetworking;

/**
 * Attaches {@link PlayerData} to every player and {@link MobWitchFactorData} to every mob, carries
 * the player's data over to the new player object on respawn, and keeps the player's own client
 * in step through {@link #sync}.
 */
@Mod.EventBusSubscriber(modid = HahUeuh.MODID)
public final class PlayerDataEvents {

    public static final ResourceLocation PLAYER_DATA_ID = new ResourceLocation(HahUeuh.MODID, "player_data");
    public static final ResourceLocation MOB_WITCH_FACTOR_ID = new ResourceLocation(HahUeuh.MODID, "mob_witch_factor");

    private PlayerDataEvents() {}

    /** Sends the player's whole data to their own client; nothing for a player without data. */
    public static void sync(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PlayerDataSyncPacket(data.serializeNBT()));
    }

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
        Entity entity = event.getObject();
        if (entity instanceof Player) {
            PlayerData data = new PlayerData();
            event.addCapability(PLAYER_DATA_ID, new Provider<>(PlayerData.CAPABILITY, data,
                    data::serializeNBT, data::deserializeNBT));
        } else if (entity instanceof Mob) {
            MobWitchFactorData data = new MobWitchFactorData();
            event.addCapability(MOB_WITCH_FACTOR_ID, new Provider<>(MobWitchFactorData.CAPABILITY, data,
                    data::serializeNBT, data::deserializeNBT));
        }
    }

    /**
     * Copies everything to the new player object, after death as well as on leaving the End.
     * An old player whose capabilities were already invalidated (as Forge does on death) is
     * revived for the copy and invalidated again; one whose capabilities still answer is left as
     * it was, so later Clone handlers read it too.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        boolean wasInvalid = !original.getCapability(PlayerData.CAPABILITY).isPresent();
        if (wasInvalid) original.reviveCaps();
        try {
            PlayerData from = PlayerData.get(original);
            PlayerData to = PlayerData.get(event.getEntity());
            if (from != null && to != null) to.copyFrom(from);
        } finally {
            if (wasInvalid) original.invalidateCaps();
        }
    }

    /** A player's stats are rolled the first time they join; then their data goes to their client. */
    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        PlayerStats.ensureRolled(player);
        StatEffects.refresh(player);
        sync(player);
    }

    /** The respawned player object carries the copied data but fresh attributes and a fresh client copy. */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        StatEffects.refresh(player);
        sync(player);
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        StatEffects.refresh(player);
        sync(player);
    }

    /** Registers both capability types (mod bus). */
    @Mod.EventBusSubscriber(modid = HahUeuh.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        private Registration() {}

        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(PlayerData.class);
            event.register(MobWitchFactorData.class);
        }
    }

    /** Hands out one data object under one capability and saves it with its holder. */
    private static final class Provider<T> implements ICapabilitySerializable<CompoundTag> {
        private final Capability<T> capability;
        private final LazyOptional<T> instance;
        private final java.util.function.Supplier<CompoundTag> save;
        private final java.util.function.Consumer<CompoundTag> load;

        Provider(Capability<T> capability, T data, java.util.function.Supplier<CompoundTag> save,
                 java.util.function.Consumer<CompoundTag> load) {
            this.capability = capability;
            this.instance = LazyOptional.of(() -> data);
            this.save = save;
            this.load = load;
        }

        @Override
        public <C> LazyOptional<C> getCapability(Capability<C> cap, Direction side) {
            return cap == capability ? instance.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return save.get();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            load.accept(tag);
        }
    }
}
