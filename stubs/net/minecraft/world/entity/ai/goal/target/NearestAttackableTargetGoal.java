// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (1.20.1): a mob picks the nearest attackable entity of a kind as its target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        // Minecraft rounds the halved interval up, giving 2 for an interval of 3, where this floor
        // gives 1.
        this.randomInterval = Math.max(1, randomInterval / 2);
        this.selector = selector;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    /** The nearest entity of the kind that may be attacked */
    private void findTarget() {
        double range = m_7623_();
        target = null;
        double best = Double.MAX_VALUE;
        // This box grows by the follow range on every axis; Minecraft's search box reaches only
        // four blocks up and down.
        for (T candidate : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range), e -> true)) {
            if (!canAttack(candidate) || selector != null && !selector.test(candidate)) continue;
            double d = mob.m_20280_(candidate);
            if (d < best) {
                best = d;
                target = candidate;
            }
        }
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }
}
