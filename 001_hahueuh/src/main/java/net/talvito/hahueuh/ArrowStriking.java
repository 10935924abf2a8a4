package net.talvito.hahueuh;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Arrow Striking — 防護型. A projectile shot by a holder curves toward a
 * living, non-friendly target ahead of it.
 * <p>
 * While steering, the projectile's gravity is switched off;
 * {@link #release} switches it back on.
 */
public final class ArrowStriking {

    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "arrow_striking");

    private ArrowStriking() {}

    /**
     * Steers the projectile one tick toward its target. Returns the id of the
     * entity now locked, {@code -1} when the lock is released, or
     * {@code lockedTargetId} unchanged when no steering was done.
     */
    public static int steer(Projectile projectile, int lockedTargetId) {
        // Outside a ServerLevel nothing changes and the lock is kept.
        if (!(projectile.m_9236_() instanceof ServerLevel)) return lockedTargetId;

        /* No steering during the first two ticks of flight. */
        if (projectile.f_19797_ < 2) return lockedTargetId;

        // Every lost precondition goes through release, which turns gravity back on if steering
        // turned it off.
        if (!(projectile.m_19749_() instanceof LivingEntity owner)) return release(projectile);
        if (!DivineProtections.has(owner, PROTECTION_ID)) return release(projectile);
        if (isExcluded(projectile)) return release(projectile);

        Vec3 motion = projectile.m_20184_();
        double speed = motion.m_82553_();
        // A nearly stopped projectile has no heading to steer by.
        if (speed < 1.0E-4) return release(projectile);

        Vec3 heading = motion.m_82541_();

        /* Keep the current lock if the target is still valid… */
        LivingEntity target = resolveTarget((ServerLevel) projectile.m_9236_(), projectile, owner, lockedTargetId);

        /* …otherwise reacquire. */
        if (target == null) {
            // Only reacquisition applies the forward cone. A kept lock is checked just for
            // validity and range, so a locked target may end up behind the projectile.
            target = findNearest((ServerLevel) projectile.m_9236_(), projectile, owner, heading);
        }

        if (target == null) {
            return release(projectile);
        }

        // The turn rate blends the heading toward the target: 0 keeps the heading, and 1 points
        // straight at the target.
        double turnRate = ConfigDivineProtection.ARROW_STRIKING_TURN_RATE.get();
        Vec3 toTarget = target.m_20191_().m_82399_()
                .m_82546_(projectile.m_20182_())
                .m_82541_();

        // For example, heading (1,0,0), toTarget (0,0,1) and rate 0.5 give (0.5,0,0.5). That is
        // normalised to about (0.707,0,0.707), then scaled back to the old speed, so only the
        // direction changes.
        Vec3 corrected = heading.m_82549_(toTarget.m_82546_(heading).m_82490_(turnRate))
                .m_82541_()
                .m_82490_(speed);

        projectile.m_20256_(corrected);
        /* Gravity is switched off while steering, unless it was already off. */
        if (!ProjectileTracker.gravitySuppressed(projectile) && !projectile.m_20068_()) {
            projectile.m_20242_(true);
            ProjectileTracker.setGravitySuppressed(projectile, true);
        }
        projectile.f_19812_ = true;

        // The caller passes this id back as lockedTargetId on the next tick.
        return target.m_19879_();
    }

    /** Clears gravity suppression and returns {@code -1} (no lock). Release path. */
    public static int release(Projectile projectile) {
        // Only gravity this class switched off is restored. Returning -1 tells the caller the lock
        // is dropped.
        if (ProjectileTracker.gravitySuppressed(projectile)) {
            projectile.m_20242_(false);
            ProjectileTracker.setGravitySuppressed(projectile, false);
        }
        return -1;
    }

    // ------------------------------------------------------------------
    // Target acquisition
    // ------------------------------------------------------------------

    /**
     * Re-validates {@code lockedTargetId}: the entity must still be loaded,
     * a valid target, and within range of the arrow.
     * Returns {@code null} if the lock is stale (triggers full reacquisition).
     */
    private static LivingEntity resolveTarget(ServerLevel level, Projectile arrow,
                                               LivingEntity owner, int lockedTargetId) {
        // Any negative id means no lock.
        if (lockedTargetId < 0) return null;
        Entity found = level.m_6815_(lockedTargetId);
        if (!(found instanceof LivingEntity living) || !isValidTarget(living, owner)) return null;

        double maxRange = ConfigDivineProtection.ARROW_STRIKING_RANGE.get();
        // This uses the same range as acquisition, compared squared.
        if (living.m_20280_(arrow) > maxRange * maxRange) return null;

        return living;
    }

    /**
     * Scans for the nearest living entity ahead of the arrow within the
     * configured range and forward cone. Friendlies are excluded via
     * {@link MobMagic#isFriendlyTo}; the owner is always excluded.
     */
    private static LivingEntity findNearest(ServerLevel level, Projectile arrow,
                                             LivingEntity owner, Vec3 heading) {
        double range = ConfigDivineProtection.ARROW_STRIKING_RANGE.get();
        double coneDot = ConfigDivineProtection.ARROW_STRIKING_FORWARD_DOT.get();

        AABB box = arrow.m_20191_().m_82400_(range);
        LivingEntity best = null;
        // Starting at range squared keeps out candidates in the corners of the cubic search box.
        double bestDistSq = range * range;

        for (LivingEntity candidate : level.m_6443_(
                LivingEntity.class, box, e -> isValidTarget(e, owner))) {
            double distSq = candidate.m_20280_(arrow);
            if (distSq > bestDistSq) continue;

            Vec3 toCandidate = candidate.m_20191_().m_82399_()
                    .m_82546_(arrow.m_20182_());
            // A candidate centred on the projectile has no direction, so it is skipped before
            // normalising.
            if (toCandidate.m_82556_() < 1.0E-6) continue;
            // coneDot is the cosine of the half-angle. For example, 0.5 allows 60° to either side,
            // and 0 allows anything not behind.
            if (heading.m_82526_(toCandidate.m_82541_()) < coneDot) continue;

            bestDistSq = distSq;
            best = candidate;
        }

        return best;
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private static boolean isValidTarget(LivingEntity candidate, LivingEntity owner) {
        // The owner is ruled out before the friendliness check.
        return candidate != owner
                && candidate.m_6084_()
                && !candidate.m_5833_()
                && !MobMagic.isFriendlyTo(owner, candidate);
    }

    private static boolean isExcluded(Projectile projectile) {
        // The match is an exact string comparison against the full registry id.
        String typeId = BuiltInRegistries.f_256780_
                .m_7981_(projectile.m_6095_()).toString();
        for (String excluded : ConfigDivineProtection.ARROW_STRIKING_EXCLUDED.get()) {
            if (typeId.equals(excluded)) return true;
        }
        return false;
    }

    /**
     * Whether a projectile qualifies for Arrow Striking steering: server side,
     * owned by a holder, and not of an excluded type.
     */
    public static boolean eligible(Projectile projectile) {
        // These are the same owner and exclusion checks steer makes, without its tick-age or speed
        // conditions.
        if (!(projectile.m_9236_() instanceof ServerLevel)) return false;
        if (!(projectile.m_19749_() instanceof LivingEntity owner)) return false;
        if (!DivineProtections.has(owner, PROTECTION_ID)) return false;
        return !isExcluded(projectile);
    }
}
