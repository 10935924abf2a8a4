package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;

/** A started server with protection-free players and mobs; config changes are undone after each test. */
abstract class ProtectionWorld {
    MinecraftServer server;
    ServerLevel overworld;
    private final List<Runnable> undo = new ArrayList<>();

    @BeforeEach
    void startWorld() {
        server = ModLoader.startServer();
        overworld = server.m_129783_();
        // Players and mobs come with no protections (and mobs with no magic) unless a test asks.
        cfg(ConfigDivineProtection.NONE_CHANCE, 100.0);
        cfg(ConfigDivineProtection.MOB_PROTECTION_CHANCE, 0.0);
        cfg(ConfigMagic.MOB_MAGIC_USER_CHANCE, 0.0);
    }

    @AfterEach
    void stopWorld() {
        ModLoader.stopServer(server);
        undo.forEach(Runnable::run);
    }

    <T> void cfg(ForgeConfigSpec.ConfigValue<T> value, T to) {
        T was = value.get();
        undo.add(0, () -> value.set(was));
        value.set(to);
    }

    ServerPlayer join(String name) {
        return ModLoader.logIn(server, name);
    }

    static ResourceLocation id(String path) {
        return new ResourceLocation("hahueuh", path);
    }

    static void give(ServerPlayer player, String... paths) {
        for (String path : paths) DivineProtections.grant(player, id(path));
    }

    /** The chat (or action bar) lines since the given count, joined. */
    static String said(List<Component> lines, int from) {
        return String.join("\n", lines.subList(from, lines.size()).stream().map(Component::getString).toList());
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.m_5705_();
    }
}
