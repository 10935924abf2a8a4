// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (1.20.1): the client's connection; reads the stand-in server's players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ClientPacketListener {
    /** getPlayerInfo: null for a player the server does not list. */
    public PlayerInfo m_104949_(UUID id) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer player = server == null ? null : server.m_6846_().m_11259_(id);
        return player == null ? null : info(player);
    }

    /** getOnlinePlayers: the tab list, one entry per player the server lists. */
    public Collection<PlayerInfo> m_105142_() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<PlayerInfo> infos = new ArrayList<>();
        if (server != null) for (ServerPlayer player : server.m_6846_().m_11314_()) infos.add(info(player));
        return infos;
    }

    private static PlayerInfo info(ServerPlayer player) {
        return new PlayerInfo(player.m_36316_(), player.f_8941_.m_9290_());
    }
}
