package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Lakes: the holder walks on water. Players in water are lifted toward the
 * surface, and striding across water throws splash particles and sounds.
 */
public final class Lakes {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "lakes");

    private Lakes() {}

    /** Last sampled surface position: tick + horizontal coordinates. */
    private record Trace(int tick, double x, double z) {}

    private static final Map<UUID, Trace> traces = new ConcurrentHashMap<>();

    /** Upward speed floor applied to a holder in water. */
    private static final double RISE_SPEED = 0.18;

    /** Horizontal step per tick above which the movement counts as a teleport
     *  and yields no stride. */
    private static final double TELEPORT_CUTOFF = 4.0;

    /**
     * Records this tick's position on every call, then returns the horizontal distance from the
     * previous sample. The result is 0 when there is no sample, or when the sample is not exactly
     * one tick old (a gap or a counter reset), or when the step exceeds the cutoff. A step of 0.3
     * in x and 0.4 in z gives 0.5.
     */
    private static double stepDistance(LivingEntity entity) {
        Trace prev = traces.put(entity.m_20148_(),
                new Trace(entity.f_19797_, entity.m_20185_(), entity.m_20189_()));
        if (prev == null || entity.f_19797_ - prev.tick() != 1) return 0.0;

        double dx = entity.m_20185_() - prev.x();
        double dz = entity.m_20189_() - prev.z();
        double d = Math.sqrt(dx * dx + dz * dz);
        return d > TELEPORT_CUTOFF ? 0.0 : d;
    }

    /** Drops every sampled trace, so a server started again in the same process begins empty. */
    public static void forgetAll() {
        traces.clear();
    }

    // -- surface -------------------------------------------------------------

    /** True while the entity may stand on water: holds the protection, is not
     *  sneaking or spectating, and is not submerged to the eyes. */
    public static boolean walksOnWater(LivingEntity entity) {
        if (entity.m_6144_() || entity.m_5833_()) return false;
        if (entity.m_204029_(FluidTags.f_13131_)) {
            return false;
        }
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    public static void tickSurface(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        if (!walksOnWater(entity)) return;

        // Sampling happens only after walksOnWater passes, so the first tick back on water after
        // leaving it yields 0.
        double speed = stepDistance(entity);
        if (speed < ConfigDivineProtection.LAKES_SPLASH_MIN_SPEED.get()) return;

        BlockPos feet = entity.m_20183_();
        // Water at either of the two positions counts.
        boolean onWater = level.m_6425_(feet).m_205070_(FluidTags.f_13131_)
                || level.m_6425_(feet.m_7495_()).m_205070_(FluidTags.f_13131_);
        if (!onWater) return; // only splash over actual water

        double y = entity.m_20186_() + 0.05;
        double spread = entity.m_20205_() * 0.4;
        // faster strides throw more water: the count scales with the step, up to a ceiling
        int count = 1 + (int) Math.min(6.0, speed * 12.0);
        level.m_8767_(ParticleTypes.f_123769_,
                entity.m_20185_(), y, entity.m_20189_(), count, spread, 0.02, spread, 0.08);
        // Half the main count, never below 1: 4 gives 2 and 1 gives 1.
        level.m_8767_(ParticleTypes.f_123796_,
                entity.m_20185_(), y, entity.m_20189_(), Math.max(1, count / 2), spread, 0.0, spread, 0.01);

        // The floor of 1 keeps a zero or negative setting from breaking the modulo; such a setting
        // sounds every tick.
        int every = Math.max(1, ConfigDivineProtection.LAKES_SPLASH_SOUND_TICKS.get());
        if (entity.f_19797_ % every != 0) return;
        float vol = (float) ConfigDivineProtection.LAKES_SPLASH_VOLUME.get().doubleValue();
        // A volume of zero or less disables the sound while the particles remain.
        if (vol <= 0.0f) return;
        level.m_6263_(null, entity.m_20185_(), y, entity.m_20189_(),
                entity instanceof Player ? SoundEvents.f_12279_ : SoundEvents.f_11918_,
                SoundSource.PLAYERS, vol,
                0.9f + level.m_213780_().m_188501_() * 0.2f);
    }

    // -- buoyancy -------------------------------------------------------------

    /** A holder in water is pushed up toward the surface and has fall distance reset. */
    public static void tickBuoyancy(Player player) {
        if (player.m_6144_() || player.m_5833_() || player.m_20159_()) return;
        if (!player.m_20069_()) return;
        if (!DivineProtections.has(player, PROTECTION_ID)) return;

        Vec3 motion = player.m_20184_();
        // Only a vertical speed below the floor is raised: -0.3 becomes 0.18, and 0.25 is kept.
        // Horizontal motion is unchanged.
        if (motion.f_82480_ < RISE_SPEED) {
            player.m_20334_(motion.f_82479_, RISE_SPEED, motion.f_82481_);
        }
        player.m_183634_();
    }
}
