package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Players' spell casting: the cooldowns still running, per player and cooldown id, counted down
 * once per server tick; and the particle clouds that spread out from a cast.
 */
public final class SpellCasting {

    /** A cloud spreading from its centre to its full radius over its lifetime. */
    private static final class Cloud {
        final ServerLevel level;
        final Vec3 center;
        final ParticleOptions particle;
        final double radius;
        final int ticks;
        int age;

        Cloud(ServerLevel level, Vec3 center, ParticleOptions particle, double radius, int ticks) {
            this.level = level;
            this.center = center;
            this.particle = particle;
            this.radius = radius;
            this.ticks = ticks;
        }
    }

    private final Map<UUID, Map<ResourceLocation, Integer>> cooldowns = new HashMap<>();
    private final List<Cloud> clouds = new ArrayList<>();

    /** A mutable deep copy of every running spell cooldown, in ticks left. */
    public synchronized Map<UUID, Map<ResourceLocation, Integer>> captureCooldownRemaining() {
        Map<UUID, Map<ResourceLocation, Integer>> copy = new HashMap<>();
        cooldowns.forEach((uuid, mine) -> copy.put(uuid, new HashMap<>(mine)));
        return copy;
    }

    /** Replaces every spell cooldown with the given ticks left; entries of zero or less are left out. */
    public synchronized void restoreCooldownRemaining(Map<UUID, Map<ResourceLocation, Integer>> map) {
        cooldowns.clear();
        map.forEach((uuid, mine) -> {
            if (mine == null) return;
            Map<ResourceLocation, Integer> kept = new HashMap<>();
            mine.forEach((id, ticks) -> {
                if (ticks != null && ticks > 0) kept.put(id, ticks);
            });
            if (!kept.isEmpty()) cooldowns.put(uuid, kept);
        });
    }

    /** Starts a cloud of the particle that spreads from the centre to the radius over the given ticks. */
    public synchronized void spawnExpandingCloud(ServerLevel level, Vec3 center, ParticleOptions particle,
            double radius, int ticks) {
        clouds.add(new Cloud(level, center, particle, radius, Math.max(1, ticks)));
    }

    /** One server tick: cooldowns count down, clouds grow one step. */
    public synchronized void tick() {
        Iterator<Map<ResourceLocation, Integer>> players = cooldowns.values().iterator();
        while (players.hasNext()) {
            Map<ResourceLocation, Integer> mine = players.next();
            mine.replaceAll((id, ticks) -> ticks - 1);
            mine.values().removeIf(ticks -> ticks <= 0);
            if (mine.isEmpty()) players.remove();
        }

        Iterator<Cloud> it = clouds.iterator();
        while (it.hasNext()) {
            Cloud cloud = it.next();
            cloud.age++;
            double r = cloud.radius * cloud.age / cloud.ticks;
            // About two puffs per block of the ring, at least eight.
            int points = Math.max(8, (int) Math.ceil(2 * Math.PI * r * 2));
            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * i / points;
                cloud.level.m_8767_(cloud.particle,
                        cloud.center.f_82479_ + Math.cos(angle) * r,
                        cloud.center.f_82480_ + 0.2,
                        cloud.center.f_82481_ + Math.sin(angle) * r,
                        1, 0.1, 0.3, 0.1, 0.0);
            }
            if (cloud.age >= cloud.ticks) it.remove();
        }
    }
}
