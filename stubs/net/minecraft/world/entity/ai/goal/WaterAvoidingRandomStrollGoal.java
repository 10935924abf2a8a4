// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal (1.20.1): random strolling that keeps out of water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    /** A mob in water strolls as usual (out of it, as likely as not); on land it picks a place that is not water. */
    @Override
    protected Vec3 m_7037_() {
        for (int tries = 0; tries < 10; tries++) {
            Vec3 pos = super.m_7037_();
            if (mob.m_20069_() || !mob.m_9236_().m_6425_(net.minecraft.core.BlockPos.m_274446_(pos)).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) return pos;
        }
        return null;
    }
}
