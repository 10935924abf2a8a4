/*
 * The static helpers accept any Projectile and fall back to a fixed default when it does not
 * implement the interface. originOf returns null, firstEvasion returns true, gravitySuppressed
 * returns false and setGravitySuppressed does nothing.
 */
package net.talvito.hahueuh;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

/**
 * Implemented on projectiles to expose their firing origin, which victims they have already
 * evaded, and whether their gravity is suppressed.
 */
public interface ProjectileTracker {

    Vec3 hahueuh$origin();

    boolean hahueuh$firstEvasionOf(int victimId);

    boolean hahueuh$gravitySuppressed();

    void hahueuh$setGravitySuppressed(boolean suppressed);

    static Vec3 originOf(Projectile projectile) {
        // Callers must handle null, which is returned for any projectile not implementing the
        // interface.
        return projectile instanceof ProjectileTracker tracker ? tracker.hahueuh$origin() : null;
    }

    static boolean firstEvasion(Projectile projectile, int victimId) {
        // A projectile without tracking counts as a first evasion on every call.
        return !(projectile instanceof ProjectileTracker tracker) || tracker.hahueuh$firstEvasionOf(victimId);
    }

    static boolean gravitySuppressed(Projectile projectile) {
        return projectile instanceof ProjectileTracker tracker && tracker.hahueuh$gravitySuppressed();
    }

    static void setGravitySuppressed(Projectile projectile, boolean suppressed) {
        if (projectile instanceof ProjectileTracker tracker) {
            tracker.hahueuh$setGravitySuppressed(suppressed);
        }
    }
}
