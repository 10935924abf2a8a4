/*
 * Drives Puck toward her owner, with a gap between the start and stop distances. The goal starts
 * once she is 3 blocks or more away (squared 9) and keeps running until she is within 2 (squared
 * 4), so she does not flicker at a single threshold. While running, it faces the owner and
 * teleports her next to them beyond 20 blocks (squared 400). Otherwise it requests a path every
 * REPATH_INTERVAL ticks toward a point near the owner's height, steering directly when no path is
 * found. The owner is captured in m_8036_ and cleared in m_8041_.
 */
package net.talvito.hahueuh;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Follow-the-owner AI for {@link PuckEntity}: fly to the owner once the squared distance reaches
 * {@link #START_DISTANCE_SQR}, stop once it is within {@link #STOP_DISTANCE_SQR}, do nothing while the
 * owner is in another level, and teleport next to the owner beyond {@link #TELEPORT_DISTANCE_SQR}.
 */
public class PuckFollowOwnerGoal extends Goal {

    private static final double START_DISTANCE_SQR = 9.0;
    private static final double STOP_DISTANCE_SQR = 4.0;
    private static final double HOVER_HEIGHT = 0.9;
    private static final int REPATH_INTERVAL = 4;
    private static final double TELEPORT_DISTANCE_SQR = 400.0;
    private static final double SPEED_MODIFIER = 2.0;

    private final PuckEntity puck;
    private LivingEntity owner;
    /**
     * Counts down in m_8037_ and is not reset by m_8041_, so a restarted goal waits out any
     * remaining count. From 0, the first tick drops it to -1 and paths at once.
     */
    private int repathCooldown;

    public PuckFollowOwnerGoal(PuckEntity puck) {
        this.puck = puck;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = this.puck.m_269323_();
        if (candidate == null || candidate.m_5833_()) return false;
        if (candidate.m_9236_() != this.puck.m_9236_()) return false;
        if (this.puck.m_20280_(candidate) < START_DISTANCE_SQR) return false;
        this.owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null
                && this.owner.m_6084_()
                && this.owner.m_9236_() == this.puck.m_9236_()
                && this.puck.m_20280_(this.owner) > STOP_DISTANCE_SQR;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.puck.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) return;
        this.puck.m_21563_().m_24960_(this.owner, 30.0F, 30.0F);

        double distSqr = this.puck.m_20280_(this.owner);
        if (distSqr > TELEPORT_DISTANCE_SQR) {
            // If all ten tries fail, she falls through to ordinary pathing on this tick.
            if (this.teleportNear(this.owner)) return;
        }

        if (--this.repathCooldown > 0) return;
        this.repathCooldown = REPATH_INTERVAL;
        // With an owner m_20206_() of 1.8, the target sits 1.62 above the owner's m_20186_().
        double targetY = this.owner.m_20186_() + this.owner.m_20206_() * HOVER_HEIGHT;
        if (!this.puck.m_21573_().m_26519_(this.owner.m_20185_(), targetY, this.owner.m_20189_(), SPEED_MODIFIER)) {
            // No path: steer straight at the target instead.
            this.puck.m_21566_().m_6849_(this.owner.m_20185_(),
                    targetY,
                    this.owner.m_20189_(),
                    SPEED_MODIFIER);
        }
    }

    /** Moves the spirit to a free spot near the owner; up to ten random tries. */
    private boolean teleportNear(LivingEntity owner) {
        for (int i = 0; i < 10; i++) {
            // Offsets fall in -2..2 on x and z and 0..2 upward. A candidate is accepted only if
            // her current box, moved there, passes m_45756_.
            double dx = owner.m_20185_() + this.puck.m_217043_().m_188503_(5) - 2.0;
            double dy = owner.m_20186_() + this.puck.m_217043_().m_188503_(3);
            double dz = owner.m_20189_() + this.puck.m_217043_().m_188503_(5) - 2.0;
            if (this.puck.m_9236_().m_45756_(this.puck,
                    this.puck.m_20191_().m_82386_(dx - this.puck.m_20185_(), dy - this.puck.m_20186_(), dz - this.puck.m_20189_()))) {
                this.puck.m_7678_(dx, dy, dz, this.puck.m_146908_(), this.puck.m_146909_());
                this.puck.m_21573_().m_26573_();
                return true;
            }
        }
        return false;
    }
}
