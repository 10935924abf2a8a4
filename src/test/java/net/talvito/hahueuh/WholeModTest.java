/*
 * Checks that starting the server registers the listed event handlers, exactly five configs, every
 * network packet class and every registry entry, plus at least one divine protection. It also
 * checks that player and mob data survive a write and reload, a respawn and a move to another
 * level. Each test starts its own server through ModLoader. The last test compares the client's
 * copies with the server's after the login, respawn and travel paths each run.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.capability.PlayerDataSyncPacket;
import net.talvito.hahueuh.init.HahUeuhModSounds;
import net.talvito.hahueuh.network.ClientTempStats;
import net.talvito.hahueuh.network.HahUeuhModVariables;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/** The whole 001 part joined to the start: registrations and data that lasts. */
class WholeModTest {

    @Test
    void startRegistersHandlersConfigsPacketsRegistryEntriesAndProtections() throws Exception {
        ModLoader.startServer();
        // Each handler class must be registered on the Forge event bus, and its simple name is the
        // failure message, so a missing one is named.
        for (Class<?> handler : List.of(AbilityCooldownResync.class, DeathGodEvents.class, DivineProtectionEvents.class,
                FirstJoinRolls.class, MobConversion.class, MobMagicAI.class, OdLagnaEvents.class, SpikedClubHandler.class,
                SpiritAnchorInteraction.class, SpiritAnchorLoss.class, SpiritArts.class, SwordSaintEvents.class))
            assertTrue(((EventBus) MinecraftForge.EVENT_BUS).isRegistered(handler), handler.getSimpleName());

        List<ModConfig> configs = ModLoadingContext.get().getConfigs();
        assertEquals(5, configs.size());
        // Every value of every spec must read non-null once started, with its key as the message.
        configs.forEach(c -> c.getSpec().getValues().forEach((key, value) -> assertNotNull(value.get(), key)));

        // Locates the network package through ModNetworking's code source, so any class file
        // ending in Packet is checked without a hand-kept list. Files.list needs this location to
        // be a directory.
        Path network = Path.of(ModNetworking.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("net/talvito/hahueuh/network");
        try (Stream<Path> files = Files.list(network)) {
            for (String name : files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith("Packet.class")).toList()) {
                Class<?> packet = Class.forName("net.talvito.hahueuh.network." + name.replace(".class", ""));
                assertTrue(ModNetworking.CHANNEL.isRegistered(packet), packet.getSimpleName());
            }
        }
        // PlayerDataSyncPacket is in the capability package, so the scan above does not reach it
        // and it is checked here on its own.
        assertTrue(ModNetworking.CHANNEL.isRegistered(PlayerDataSyncPacket.class));

        for (Class<?> holder : List.of(ModItems.class, ModEffects.class, ModBlocks.class, ModEnchantments.class, ModMenus.class,
                ModEntities.class, ModParticles.class, HahUeuhModSounds.class)) {
            for (Field f : holder.getDeclaredFields()) {
                // Only static fields whose type is exactly RegistryObject are checked.
                // setAccessible lets private fields be read, and get(null) works because the field
                // is static.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == RegistryObject.class) {
                    f.setAccessible(true);
                    assertTrue(((RegistryObject<?>) f.get(null)).isPresent(), holder.getSimpleName() + "." + f.getName());
                }
            }
        }
        assertFalse(DivineProtections.all().isEmpty());
    }

    @Test
    void playerAndMobDataLastThroughSaveRespawnAndDimensionChange() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, "Felt");
        // Uses the first listed protection, so at least one must be registered; the grant must
        // report success.
        ResourceLocation protection = DivineProtections.all().get(0).id();
        assertTrue(DivineProtections.grantTo(player, protection));
        PlayerData.get(player).setManaCurrent(37);

        // A new player with the same profile is loaded from the tag the original writes, so
        // protection and mana must go through a write and a read.
        ServerPlayer loaded = new ServerPlayer(server, server.m_129783_(), player.m_36316_());
        loaded.m_20258_(player.m_20240_(new CompoundTag()));
        assertTrue(DivineProtections.has(loaded, protection));
        assertEquals(37, PlayerData.get(loaded).getManaCurrent());

        // The player list returns a new player object, which is then moved to the level keyed by
        // Level.f_46429_. Both the respawn copy and the move must keep the protection and the mana
        // of 37.
        ServerPlayer respawned = server.m_6846_().m_11236_(player, false);
        respawned.m_8999_(server.m_129880_(Level.f_46429_), 0, 70, 0, 0, 0);
        assertTrue(DivineProtections.has(respawned, protection));
        assertEquals(37, PlayerData.get(respawned).getManaCurrent());

        // After sync, the client's local player must read the same mana as the server.
        PlayerDataEvents.sync(respawned);
        assertEquals(37, PlayerData.get(Minecraft.getInstance().f_91074_).getManaCurrent());

        // The zombie's witch factor authority must come back on a freshly created zombie loaded
        // from its written tag.
        Zombie zombie = EntityType.f_20501_.m_262496_(server.m_129783_(), BlockPos.f_121853_, MobSpawnType.MOB_SUMMONED);
        MobWitchFactorData.get(zombie).setAuthority(WitchFactorAuthority.SLOTH);
        Zombie reloaded = EntityType.f_20501_.m_20615_(server.m_129783_());
        reloaded.m_20258_(zombie.m_20240_(new CompoundTag()));
        assertEquals(WitchFactorAuthority.SLOTH, MobWitchFactorData.get(reloaded).getAuthority());
    }

    @Test
    void loginRespawnAndTravelEachBringTheClientsCopiesLevelWithTheServer() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, "Emilia");
        HahUeuhModVariables.MapVariables map = HahUeuhModVariables.MapVariables.get(server.m_129783_());
        // Changed on the server without a sync; the client learns them only from the login (told again, as on a relog).
        map.ChangesMade = "changed before Emilia logged in again";
        vars(player).ReturnX = 12.5;
        // Each step sets new server values and then takes one path: step 0 posts a login event,
        // step 1 respawns and replaces player, and step 2 moves to another level. For example,
        // step 1 sets mana 31 and a bonus of 5 on the first ordered stat. Afterwards the client's
        // PlayerData, temp stat bonus, player variables and map variables must all match the
        // server, so each path has to send all four.
        for (int step = 0; step < 3; step++) {
            PlayerData.get(player).setManaCurrent(30 + step);
            PlayerData.get(player).setTempStat(PlayerStat.ORDERED[0].ordinal(), 4 + step);
            if (step == 0) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            else if (step == 1) player = server.m_6846_().m_11236_(player, false);
            else player.m_8999_(server.m_129880_(Level.f_46429_), 0, 70, 0, 0, 0);
            Player client = Minecraft.getInstance().f_91074_;
            assertEquals(PlayerData.get(player).serializeNBT(), PlayerData.get(client).serializeNBT(), "step " + step);
            assertEquals(4 + step, ClientTempStats.bonus(PlayerStat.ORDERED[0]), "step " + step);
            assertEquals(vars(player).writeNBT(), vars(client).writeNBT(), "step " + step);
            assertEquals(map.m_7176_(new CompoundTag()),
                    HahUeuhModVariables.MapVariables.get(Minecraft.getInstance().f_91073_).m_7176_(new CompoundTag()));
        }
    }

    private static HahUeuhModVariables.PlayerVariables vars(Player player) {
        // orElseThrow fails the test when the player lacks the capability.
        return player.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null).resolve().orElseThrow();
    }
}
