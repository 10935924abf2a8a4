// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (1.20.1): entity ray traces.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** getEntityHitResult: the nearest entity in the box, passing the filter, whose box the segment crosses within the distance. */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        EntityHitResult hit = null;
        for (Entity e : shooter.m_9236_().m_6443_(Entity.class, box, filter)) {
            AABB target = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> clip = target.m_82390_(from) ? Optional.of(from) : target.m_82371_(from, to);
            if (clip.isPresent() && from.m_82557_(clip.get()) < best) {
                best = from.m_82557_(clip.get());
                hit = new EntityHitResult(e, clip.get());
            }
        }
        return hit;
    }
}
