// Stand-in for Minecraft's net.minecraft.server.Main: the stand-in host's example; starts the mod, logs one player in and runs typed commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private static int told;
    private static int shown;
    private static Screen lastScreen;

    /**
     * Unlike the game's server entry point, which parses options and loads a saved world, this
     * runs one in-process session: the first argument names the player, and each non-blank line
     * from standard input runs as a command, followed by one tick.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, args.length > 0 ? args[0] : "Subaru");
        System.out.println("Server started with mod " + ModLoader.loadMods().getClass().getName() + "; " + player.m_36316_().getName() + " joined.");
        report(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.m_129892_().m_230957_(player.m_20203_(), line);
            server.m_5705_();
            report(player);
        }
    }

    /** Prints what the player was told since the last report, and the client's screen if it changed. */
    private static void report(ServerPlayer player) {
        for (; told < player.chat().size(); told++) System.out.println("[chat] " + player.chat().get(told).getString());
        for (; shown < player.actionBar().size(); shown++) System.out.println("[action bar] " + player.actionBar().get(shown).getString());
        Screen screen = Minecraft.getInstance().f_91080_;
        if (screen != null && screen != lastScreen) {
            System.out.println("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\"");
            for (AbstractWidget w : screen.widgets())
                System.out.println("  [" + (w instanceof Button ? "button" : "widget") + "] " + w.m_6035_().getString());
        }
        lastScreen = screen;
    }
}
