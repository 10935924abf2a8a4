// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (1.20.1): the online players, operators and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** placeNewPlayer: puts the player in the overworld at the spawn point and fires PlayerLoggedInEvent. */
    public void m_11261_(ServerPlayer player) {
        server.m_129927_().m_10991_(player.m_36316_());
        players.add(player);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** respawn: a new player object replaces the old one, at the world spawn; PlayerEvent.Clone lets mods copy their data, then PlayerRespawnEvent. */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepAllPlayerData) {
        old.m_284548_().removePlayer(old);
        players.remove(old);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
        player.f_8906_ = old.f_8906_;
        player.f_8906_.f_9743_ = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** broadcastSystemMessage: every online player is told (in chat, or on the action bar when overlay) */
    public void m_240416_(Component message, boolean overlay) {
        server.m_213846_(message);
        for (ServerPlayer p : List.copyOf(players)) p.m_5661_(message, overlay);
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** getPlayerByName */
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** op */
    public void m_5749_(GameProfile profile) {
        ops.add(profile.getId());
    }

    /** deop */
    public void m_5750_(GameProfile profile) {
        ops.remove(profile.getId());
    }

    /** isOp */
    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
