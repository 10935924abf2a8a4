// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (1.20.1): the client's connection; reads the stand-in server's players.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ClientPacketListener {
    /** getPlayerInfo: null for a player the server does not list. */
    public PlayerInfo m_104949_(UUID id) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(id);
        return player == null ? null : new PlayerInfo(player.f_8941_.m_9290_());
    }
}
