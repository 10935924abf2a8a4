package net.talvito.hahueuh;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

/**
 * Arrow Evasion — 防護型. A projectile hit on the holder is turned aside; the
 * first evasion of a projectile also dashes the holder sideways.
 */
public final class ArrowEvasion {

    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "arrow_evasion");

    private ArrowEvasion() {
    }

    /**
     * True when this projectile's hit should be turned aside. The dash itself
     * happens here, once per projectile and victim.
     */
    public static boolean evades(Projectile projectile, Entity struck) {
        // Non-living hits and projectiles outside a ServerLevel are never evaded.
        if (!(struck instanceof LivingEntity victim)) return false;
        if (!(projectile.m_9236_() instanceof ServerLevel level)) return false;
        if (!DivineProtections.has(victim, PROTECTION_ID)) return false;

        /* The holder's own projectiles are never evaded. */
        if (projectile.m_19749_() == victim) return false;

        // Frozen-object projectiles always land.
        if ((Object) projectile instanceof FrozenObjectProjectile) return false;

        // A strike Initiative guarantees for the shooter always lands.
        if (Initiative.strikeGuaranteed(projectile.m_19749_())) return false;

        if (isExcluded(projectile)) return false;

        /* Shots fired from within the point-blank distance land. */
        if (isPointBlank(projectile, victim)) return false;

        // This is true only on the first evasion of this projectile by this victim. A repeat hit
        // is still turned aside, but with no second dash.
        if (ProjectileTracker.firstEvasion(projectile, victim.m_19879_())) {
            dashAside(level, victim, projectile);
        }
        return true;
    }

    private static void dashAside(ServerLevel level, LivingEntity victim, Projectile projectile) {
        /* Perpendicular to the incoming shot, on whichever side the holder was
           already drifting. */
        Vec3 flight = projectile.m_20184_();
        // This rotates the flight 90° about Y: (x, z) becomes (-z, x). For example, flight (1, 0,
        // 0) gives side (0, 0, 1).
        Vec3 side = new Vec3(-flight.f_82481_, 0.0, flight.f_82479_);
        // A projectile with no horizontal flight falls back to +X.
        if (side.m_82556_() < 1.0E-6) side = new Vec3(1.0, 0.0, 0.0);
        side = side.m_82541_();

        Vec3 motion = victim.m_20184_();
        // This is the horizontal dot of side and current motion. Its sign shows the drift side,
        // and a magnitude up to 0.001 counts as standing still.
        double lean = side.f_82479_ * motion.f_82479_ + side.f_82481_ * motion.f_82481_;
        if (Math.abs(lean) > 1.0E-3) {
            if (lean < 0.0) side = side.m_82490_(-1.0);
        } else {
            /* Standing still, the side away from the projectile is chosen. */
            if (side.m_82526_(victim.m_20182_().m_82546_(projectile.m_20182_())) < 0.0) {
                side = side.m_82490_(-1.0);
            }
        }

        double strength = ConfigDivineProtection.ARROW_EVASION_DASH_STRENGTH.get();
        // The push is added to the current motion, and vertical speed is kept.
        victim.m_20334_(motion.f_82479_ + side.f_82479_ * strength, motion.f_82480_,
                motion.f_82481_ + side.f_82481_ * strength);
        victim.f_19864_ = true;

        playEvasion(level, victim);
    }

    /**
     * True when the projectile was fired within the configured point-blank
     * distance of the victim, or its origin is unknown.
     */
    private static boolean isPointBlank(Projectile projectile, LivingEntity victim) {
        Vec3 origin = ProjectileTracker.originOf(projectile);
        // An unknown origin counts as point-blank, so such a projectile always lands.
        if (origin == null) return true;
        double limit = ConfigDivineProtection.ARROW_EVASION_POINT_BLANK.get();
        // Distances are compared squared. For example, a limit of 4 compares against 16.
        return origin.m_82557_(victim.m_20182_()) <= limit * limit;
    }

    private static void playEvasion(ServerLevel level, LivingEntity victim) {
        level.m_8767_(ParticleTypes.f_123759_,
                victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(),
                6, victim.m_20205_() * 0.4, 0.3, victim.m_20205_() * 0.4, 0.01);
        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.6F);
    }

    private static boolean isExcluded(Projectile projectile) {
        ResourceLocation typeId = BuiltInRegistries.f_256780_.m_7981_(projectile.m_6095_());
        for (String listed : ConfigDivineProtection.ARROW_EVASION_EXCLUDED.get()) {
            if (typeId.equals(ResourceLocation.m_135820_(listed))) return true;
        }
        return false;
    }
}
