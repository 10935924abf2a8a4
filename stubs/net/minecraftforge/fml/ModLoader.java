// Stand-in for Forge's net.minecraftforge.fml.ModLoader: the host's part of starting the mod, its server and its players.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static Object modInstance;

    /** Loads the mod named by META-INF/mods.toml once: constructs its @Mod class, registers its subscribers, fires the mod-bus events. */
    public static synchronized Object loadMods() {
        if (modInstance != null) return modInstance;
        Bootstrap.m_135870_();
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            String modId = modId(toml);
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> subscribers = new ArrayList<>();
            Class<?> modClass = null;
            for (Class<?> c : scan(root)) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
            modInstance = modClass.getConstructor().newInstance();
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                boolean ours = sub.modid().isEmpty() || sub.modid().equals(modId);
                if (ours && Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
                    sub.bus().bus().get().register(Class.forName(c.getName(), true, c.getClassLoader()));
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new EntityAttributeCreationEvent());
            // Forge posts FMLCommonSetupEvent on both sides before client setup; no such event is
            // posted here.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                modBus.post(new FMLClientSetupEvent());
                modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().f_91066_));
                // Layers first: renderers bake their models from the layer definitions.
                modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
            }
            return modInstance;
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static String modId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            // Takes only the first modId = "..." that a pattern finds in the raw text, with no
            // TOML parsing; Forge reads every [[mods]] entry in the file.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            return m.group(1);
        }
    }

    /** The classes under root whose bytes name @Mod or @Mod.EventBusSubscriber, loaded without running their initialisers. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : files) {
            String text = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
            if (!text.contains(MOD) && !text.contains(SUBSCRIBER)) continue;
            String rel = root.relativize(file).toString().replace(java.io.File.separatorChar, '/');
            String name = rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
            found.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
        }
        return found;
    }

    /** Starts a server with the loaded mod: three levels, then RegisterCommandsEvent. */
    public static MinecraftServer startServer() {
        loadMods();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        return server;
    }

    /** Stops a server started here: fires ServerStoppingEvent, then forgets it as the running server. */
    public static void stopServer(MinecraftServer server) {
        ServerLifecycleHooks.handleServerStopping(server);
        ServerLifecycleHooks.handleServerStopped(server);
    }

    /** Logs a player in by name (offline id, as the game gives it), as an operator like a single-player host, and connects the client to it. */
    public static ServerPlayer logIn(MinecraftServer server, String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(id, name));
        server.m_6846_().m_5749_(player.m_36316_());
        Minecraft.getInstance().connect(player);
        server.m_6846_().m_11261_(player);
        return player;
    }
}
