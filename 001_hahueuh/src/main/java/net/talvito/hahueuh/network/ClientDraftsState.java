/*
 * Turns server-sent packed block positions into a polyline with running lengths. On each unpaused
 * client tick it spawns particles spaced along the line near the player, plus a marker at the last
 * point, until a tick countdown runs out. set replaces the trail and restarts the phase and the
 * countdown. clear, or the countdown reaching zero, drops the trail, and the static fields hold
 * the one active trail.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client view of a trail of points sent by the server, parameterized by arc length so wisps can
 * walk it at constant speed.
 */
@Mod.EventBusSubscriber(modid = "hahueuh", value = Dist.CLIENT)
public final class ClientDraftsState {

    private ClientDraftsState() {}

    private static final double SPACING = 3.5;
    private static final double FLOW_SPEED = 0.4;
    private static final double GUST_SPEED = 0.3;
    private static final double VIEW_RANGE_SQR = 32.0 * 32.0;
    private static final double EXIT_RANGE_SQR = 64.0 * 64.0;

    /**
     * cumulative[i] is the summed m_82554_ length from the first point to point i, so
     * cumulative[0] is 0 and total equals the last entry.
     */
    private record Trail(List<Vec3> points, double[] cumulative, double total) {}

    private static volatile Trail trail;
    private static int remainingTicks;
    private static double phase;

    public static void set(List<Long> packedPositions, int durationTicks) {
        List<Vec3> points = new ArrayList<>(packedPositions.size());
        for (long packed : packedPositions) {
            BlockPos pos = BlockPos.m_122022_(packed);
            points.add(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5));
        }
        // At least two points are needed because pointAt and directionAt always read point i + 1.
        if (points.size() < 2) {
            clear();
            return;
        }
        double[] cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            cumulative[i] = cumulative[i - 1] + points.get(i).m_82554_(points.get(i - 1));
        }
        // Example: gaps of 2, 3 and 4 between points give cumulative {0, 2, 5, 9} and a total of
        // 9.
        trail = new Trail(points, cumulative, cumulative[points.size() - 1]);
        remainingTicks = durationTicks;
        phase = 0;
    }

    public static void clear() {
        trail = null;
        remainingTicks = 0;
        phase = 0;
    }

    /** Runs {@link #tick} at the end of each client tick in a level, from the player's eyes, unless paused. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.phase == TickEvent.Phase.END && mc.f_91073_ != null && mc.f_91074_ != null && !mc.m_91104_())
            tick(mc.f_91073_, mc.f_91074_.m_146892_());
    }

    /** Client tick: advance the flow phase and spawn wisps near the player only. */
    public static void tick(Level level, Vec3 eye) {
        // Reading the volatile field once keeps this whole tick on one trail, even if set or clear
        // replaces it meanwhile.
        Trail current = trail;
        if (current == null) {
            return;
        }
        // The countdown drops before the check, so a duration of 1 clears on the first tick
        // without spawning anything.
        if (--remainingTicks <= 0) {
            clear();
            return;
        }
        phase += FLOW_SPEED;

        if (remainingTicks % 3 == 0) {
            // Starting at phase mod SPACING shifts every wisp slot by 0.4 per tick. Bursts come
            // every third tick, so the slots move 1.2 between bursts and wrap after 3.5.
            for (double s = phase % SPACING; s < current.total; s += SPACING) {
                Vec3 point = pointAt(current, s);
                // VIEW_RANGE_SQR is 1024, so a point whose m_82557_ from the eye exceeds that gets
                // no wisp.
                if (point.m_82557_(eye) > VIEW_RANGE_SQR) {
                    continue;
                }
                Vec3 direction = directionAt(current, s);
                double jitterX = (level.m_213780_().m_188500_() - 0.5) * 0.5;
                double jitterY = level.m_213780_().m_188500_() * 0.4;
                double jitterZ = (level.m_213780_().m_188500_() - 0.5) * 0.5;
                level.m_7106_(ParticleTypes.f_123796_,
                        point.f_82479_ + jitterX, point.f_82480_ + jitterY, point.f_82481_ + jitterZ,
                        direction.f_82479_ * GUST_SPEED,
                        direction.f_82480_ * GUST_SPEED + 0.01,
                        direction.f_82481_ * GUST_SPEED);
            }
        }

        if (remainingTicks % 8 == 0) {
            Vec3 end = current.points.get(current.points.size() - 1);
            if (end.m_82557_(eye) <= EXIT_RANGE_SQR) {
                level.m_7106_(ParticleTypes.f_123796_,
                        end.f_82479_, end.f_82480_ + 0.4, end.f_82481_,
                        0.0, 0.1, 0.0);
            }
        }
    }

    /**
     * Binary search for the last index whose cumulative length is at most distance, capped at
     * length minus 2. Example: {0, 2, 5, 9} with distance 6 moves lo to 1, then to 2, and returns
     * segment 2.
     */
    private static int segmentIndex(Trail current, double distance) {
        double[] c = current.cumulative;
        int lo = 0;
        int hi = c.length - 1;
        while (lo + 1 < hi) {
            int mid = (lo + hi) >>> 1;
            if (c[mid] <= distance) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return lo;
    }

    private static Vec3 pointAt(Trail current, double distance) {
        int i = segmentIndex(current, distance);
        Vec3 a = current.points.get(i);
        Vec3 b = current.points.get(i + 1);
        double segment = current.cumulative[i + 1] - current.cumulative[i];
        // A zero-length segment, from repeated consecutive positions, returns its start instead of
        // dividing by zero.
        if (segment < 1.0e-6) {
            return a;
        }
        // t is the fraction along the segment: distance 6 on the segment from 5 to 9 gives t =
        // 0.25.
        double t = (distance - current.cumulative[i]) / segment;
        return a.m_165921_(b, t);
    }

    private static Vec3 directionAt(Trail current, double distance) {
        int i = segmentIndex(current, distance);
        Vec3 a = current.points.get(i);
        Vec3 b = current.points.get(i + 1);
        Vec3 delta = b.m_82546_(a);
        // A degenerate segment yields Vec3.f_82478_ instead of calling m_82541_ on a near-zero
        // delta.
        return delta.m_82556_() < 1.0e-6 ? Vec3.f_82478_ : delta.m_82541_();
    }
}
