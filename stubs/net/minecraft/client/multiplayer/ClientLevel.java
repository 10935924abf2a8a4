// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (1.20.1): the client's copy of a dimension, with its own clock.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    /** One particle the client was asked to show: where. */
    public record Particle(Vec3 pos) {
    }

    private long gameTime;
    private final List<Particle> particles = new ArrayList<>();

    public ClientLevel(ResourceKey<Level> dimension, LevelData levelData) {
        super(dimension, levelData, true);
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        return entities.stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    /** getGameTime: the client's clock, set from the server's on joining and advanced by the client tick. */
    @Override
    public long m_46467_() {
        return gameTime;
    }

    /** setGameTime: what the server's time packet does. */
    public void setGameTime(long time) {
        this.gameTime = time;
    }

    /** addParticle: the stand-in draws none, but records it. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(new Vec3(x, y, z)));
    }

    /** The particles shown so far, oldest first. */
    public List<Particle> particles() {
        return particles;
    }

    /** tickTime: one client tick of the clock. */
    public void tickTime() {
        gameTime++;
    }
}
