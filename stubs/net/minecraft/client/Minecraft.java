// Stand-in for Minecraft's net.minecraft.client.Minecraft (1.20.1): the one client of the stand-in host, its player, level and screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelData;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    private final ClientPacketListener connection = new ClientPacketListener();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Same as m_91087_, under Forge's plain name. */
    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** getConnection */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** setScreen: closes the old screen and initialises the new one at the window size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /** Connects this client to a player that logged in on the stand-in's server. */
    public void connect(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.m_9236_().m_46472_(), new LevelData());
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91073_.m_7967_(f_91074_);
        f_91080_ = null;
    }

    /** Whether packets for this server player reach this client. */
    public boolean isClientOf(ServerPlayer player) {
        return f_91074_ != null && f_91074_.m_20148_().equals(player.m_20148_());
    }
}
