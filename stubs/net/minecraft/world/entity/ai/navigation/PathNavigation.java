// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (1.20.1): sends a mob towards a place or an entity (straight on; the stand-in has no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    /** level */
    protected final Level f_26495_;
    private Vec3 targetPos;
    private Entity targetEntity;
    /** speedModifier */
    protected double f_26497_;
    private boolean canFloat;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** moveTo(x, y, z, speed): true if the mob can set off there */
    public boolean m_26519_(double x, double y, double z, double speed) {
        Vec3 target = destination(new Vec3(x, y, z));
        if (target == null) return false;
        targetPos = target;
        targetEntity = null;
        f_26497_ = speed;
        return true;
    }

    /** moveTo(entity, speed): follows the entity wherever it goes until done or stopped */
    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null || entity.m_9236_() != f_26494_.m_9236_()) return false;
        targetEntity = entity;
        targetPos = null;
        f_26497_ = speed;
        return true;
    }

    /** Where this kind of navigation can take the mob, for a wanted place; null if nowhere. */
    protected abstract Vec3 destination(Vec3 wanted);

    /** isDone */
    public boolean m_26571_() {
        return targetPos == null && targetEntity == null;
    }

    /** stop */
    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    /** setCanFloat */
    public void m_7008_(boolean value) {
        canFloat = value;
    }

    /** Where the mob is going now, or null. */
    private Vec3 currentTarget() {
        if (targetEntity != null) return destination(targetEntity.m_20182_());
        return targetPos;
    }

    /** tick: hands the next point to the move control; done once the mob stands within reach of it. */
    public void m_7638_() {
        if (targetEntity != null && (targetEntity.m_213877_() || targetEntity.m_9236_() != f_26494_.m_9236_())) m_26573_();
        Vec3 target = currentTarget();
        if (target == null) return;
        double reach = Math.max(0.5, f_26494_.m_20205_() / 2.0 + 0.25);
        double dx = target.f_82479_ - f_26494_.m_20185_();
        double dy = target.f_82480_ - f_26494_.m_20186_();
        double dz = target.f_82481_ - f_26494_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < reach && Math.abs(dy) < 1.0) {
            m_26573_();
            return;
        }
        f_26494_.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, f_26497_);
    }
}
