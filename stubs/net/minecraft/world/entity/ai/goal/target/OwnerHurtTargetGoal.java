// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal (1.20.1): a tamed animal attacks whatever its owner hit.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_()) return false;
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner == null) return false;
        ownerLastHurt = owner.m_21214_();
        // The stub's canAttack caps distance at follow range and skips sight; Minecraft's check
        // here has no distance cap but needs sight.
        return owner.m_21215_() != timestamp && canAttack(ownerLastHurt) && tameAnimal.m_7757_(ownerLastHurt, owner);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(ownerLastHurt);
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner != null) timestamp = owner.m_21215_();
        super.m_8056_();
    }
}
