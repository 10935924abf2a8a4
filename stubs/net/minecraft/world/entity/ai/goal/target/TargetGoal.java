// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal (1.20.1): a goal that picks the mob's target and keeps it while it can be attacked.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    /** Keeps the target while it lives, stays in follow range, may be attacked, and (if it must be seen) has not been out of sight for long. */
    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) target = targetMob;
        if (target == null || !mob.m_6779_(target) || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        double range = m_7623_();
        if (mob.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (mob.m_142582_(target)) unseenTicks = 0;
            else if (++unseenTicks > 60) return false;
        }
        mob.m_6710_(target);
        return true;
    }

    /** getFollowDistance */
    protected double m_7623_() {
        return mob.m_21051_(Attributes.f_22277_) == null ? 16.0 : mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }

    /** Alive, attackable by this mob, no creative or spectator player, and seen if it must be. */
    protected boolean canAttack(LivingEntity target) {
        if (target == null || target == mob || !target.m_6084_() || !mob.m_6779_(target)) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        if (mob.m_20280_(target) > m_7623_() * m_7623_()) return false;
        return !mustSee || mob.m_142582_(target);
    }
}
