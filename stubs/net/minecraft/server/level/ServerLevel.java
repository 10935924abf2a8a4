// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (1.20.1): a server-side dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelData levelData) {
        super(dimension, levelData, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        m_6106_().m_7831_(time);
    }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) players.add(p);
        return players;
    }

    /** Takes a player out of this level, as it changes dimension or leaves. */
    public void removePlayer(ServerPlayer player) {
        entities.remove(player);
    }

    /** tick: ticks each entity, dropping those removed. */
    public void m_8793_() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
