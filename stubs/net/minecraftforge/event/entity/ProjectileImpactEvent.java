// Stand-in for Forge's net.minecraftforge.event.entity.ProjectileImpactEvent: fired as a projectile hits something; the impact result says what the projectile does.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    /** DEFAULT: hit as usual; SKIP_ENTITY: fly through the hit entity; STOP_AT_CURRENT(_NO_DAMAGE): stop, with or without the hit. */
    public enum ImpactResult { DEFAULT, SKIP_ENTITY, STOP_AT_CURRENT, STOP_AT_CURRENT_NO_DAMAGE }

    private final HitResult ray;
    private final Projectile projectile;
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
        this.projectile = projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public ImpactResult getImpactResult() {
        return isCanceled() ? ImpactResult.SKIP_ENTITY : result;
    }

    public void setImpactResult(ImpactResult result) {
        this.result = result;
    }
}
