// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (1.20.1): a server-side dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    /** entityManager: the level's entities by UUID */
    private final PersistentEntitySectionManager<Entity> f_143244_ = new PersistentEntitySectionManager<>(Entity::m_20148_);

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

    /** getChunkSource */
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        m_6106_().m_7831_(time);
    }

    /** setWeatherParameters(clearTime, weatherTime, raining, thundering): the stand-in has no weather cycle to count the times down, so the weather holds as set */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        m_6106_().m_5565_(raining);
        m_6106_().m_5557_(thundering);
    }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities);
    }

    /** getEntity(uuid): the entity of that UUID in this level, or null */
    public Entity m_8791_(UUID id) {
        Entity e = f_143244_.get(id);
        return e != null && !e.m_213877_() && entities.contains(e) ? e : null;
    }

    /** getEntities(type, filter): the level's entities of that type the filter accepts */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<? extends T> m_143280_(EntityType<T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_() && e.m_6095_() == type && filter.test((T) e)) found.add((T) e);
        }
        return found;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        f_143244_.m_157533_(entity);
        return true;
    }

    @Override
    protected void removeEntity(Entity entity) {
        f_143244_.remove(entity);
        super.removeEntity(entity);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) players.add(p);
        return players;
    }

    /** The particles sent here, oldest first (the stand-in's record of what players would see). */
    public final List<ParticleOptions> particles = new ArrayList<>();

    /** sendParticles: the stand-in draws none but records the kind; answers how many players would have been sent them (those within 32 blocks) */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        int sent = 0;
        for (ServerPlayer p : m_6907_()) if (p.m_20275_(x, y, z) < 32.0 * 32.0) sent++;
        return sent;
    }

    /** Takes a player out of this level, as it changes dimension or leaves. */
    public void removePlayer(ServerPlayer player) {
        removeEntity(player);
    }

    /** tick: ticks each entity, dropping those removed. */
    public void m_8793_() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        for (Entity e : List.copyOf(entities)) if (e.m_213877_()) removeEntity(e);
    }
}
