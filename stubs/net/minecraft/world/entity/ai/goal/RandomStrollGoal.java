// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RandomStrollGoal (1.20.1): now and then an idle mob walks to a random nearby place.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private final double speedModifier;
    private final int interval;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speedModifier = speed;
        this.interval = interval;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_20160_()) return false;
        if (mob.m_21216_() >= 100) return false;
        if (mob.m_217043_().m_188503_(reducedInterval(interval)) != 0) return false;
        Vec3 pos = m_7037_();
        if (pos == null) return false;
        wantedX = pos.f_82479_;
        wantedY = pos.f_82480_;
        wantedZ = pos.f_82481_;
        return true;
    }

    /** getPosition: a random place up to ten blocks away and seven up or down */
    protected Vec3 m_7037_() {
        var random = mob.m_217043_();
        // Minecraft searches for a reachable spot, scored by the mob's walk-target preference and
        // kept inside any home range; this stub returns any random offset with no such test.
        return mob.m_20182_().m_82520_(random.m_188503_(21) - 10, random.m_188503_(15) - 7, random.m_188503_(21) - 10);
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_() && !mob.m_20160_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    private int reducedInterval(int ticks) {
        return Math.max(1, m_183277_(ticks));
    }
}
