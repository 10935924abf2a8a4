// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (1.20.1): entity ray traces and mob arrows.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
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

    /** getEntityHitResult(level, projectile, ...): the nearest other entity, passing the filter, whose slightly grown box the segment crosses. */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        EntityHitResult hit = null;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
            AABB target = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> clip = target.m_82390_(from) ? Optional.of(from) : target.m_82371_(from, to);
            if (clip.isPresent() && from.m_82557_(clip.get()) < best) {
                best = from.m_82557_(clip.get());
                hit = new EntityHitResult(e, clip.get());
            }
        }
        return hit;
    }

    /** getMobArrow: an arrow from the mob's eyes, its damage set by the draw */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float velocity) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        arrow.m_36781_(velocity * 2.0 + 0.11 * 2.0);
        return arrow;
    }
}
