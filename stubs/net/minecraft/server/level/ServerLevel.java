// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (1.20.1): a server-side dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** tick: ticks each entity, dropping those removed. */
    public void m_8793_() {
        for (Entity e : List.copyOf(entities)) {
            if (e.m_213877_()) continue;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
