package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.ArrowStriking;
import net.talvito.hahueuh.ProjectileTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Tracks per-projectile homing state and steers eligible projectiles each tick. */
@Mixin(Projectile.class)
public abstract class ProjectileMixin implements ProjectileTracker {

    /** Id of the entity currently steered toward, -1 for none. */
    @Unique
    private int hahueuh$homingTargetId = -1;
    /** 0 = not yet judged, 1 = judged eligible and homing, 2 = judged ineligible and inert forever. */
    @Unique
    private int hahueuh$homingState;
    /** Id of the victim that already evaded this projectile, -1 for none. */
    @Unique
    private int hahueuh$evadedBy = -1;
    /** Position at the first observed tick. */
    @Unique
    private Vec3 hahueuh$originPos;
    /** Position at the previous tick. */
    @Unique
    private Vec3 hahueuh$lastPos;
    /** Whether gravity is currently suppressed for this projectile. */
    @Unique
    private boolean hahueuh$gravityHeld;

    @Override
    public Vec3 hahueuh$origin() {
        return hahueuh$originPos;
    }

    @Override
    public boolean hahueuh$gravitySuppressed() {
        return hahueuh$gravityHeld;
    }

    @Override
    public void hahueuh$setGravitySuppressed(boolean suppressed) {
        hahueuh$gravityHeld = suppressed;
    }

    /**
     * Only the latest victim is remembered: victims A, A give true then false, but A, B, A give
     * true three times.
     */
    @Override
    public boolean hahueuh$firstEvasionOf(int victimId) {
        if (hahueuh$evadedBy == victimId) {
            return false;
        }
        hahueuh$evadedBy = victimId;
        return true;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void hahueuh$projectileTick(CallbackInfo ci) {
        Projectile self = (Projectile) (Object) this;
        Vec3 pos = self.m_20182_();
        // Set once, at the first tail tick observed, and never moved afterwards.
        if (hahueuh$originPos == null) {
            hahueuh$originPos = pos;
        }
        if (hahueuh$homingState == 2) {
            return; // judged ineligible - this projectile never re-enters the checks
        }
        // The first recorded tick always counts as moving; lastPos is updated even on ticks too
        // early to steer.
        boolean moving = hahueuh$lastPos == null || pos.m_82557_(hahueuh$lastPos) > 1.0e-6;
        hahueuh$lastPos = pos;
        // Eligibility and steering wait until this counter reaches 2, so a projectile is never
        // judged on its first ticks.
        if (self.f_19797_ < 2) {
            return;
        }

        // State 0 becomes 1 or 2 here exactly once; state 2 then returns early above on every
        // later tick.
        if (hahueuh$homingState == 0) {
            if (!ArrowStriking.eligible(self)) {
                hahueuh$homingState = 2;
                return;
            }
            hahueuh$homingState = 1; // eligibility is judged only once
        }

        // steer gets the previous target id and its result becomes the target for the next tick.
        if (moving) {
            hahueuh$homingTargetId = ArrowStriking.steer(self, hahueuh$homingTargetId);
        } else {
            // A projectile that has come to rest stops seeking.
            ArrowStriking.release(self);
            hahueuh$homingTargetId = -1;
        }
    }
}
