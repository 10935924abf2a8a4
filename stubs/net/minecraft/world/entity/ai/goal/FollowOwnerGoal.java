// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FollowOwnerGoal (1.20.1): a tamed animal follows its owner, and warps to it when far behind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = tamable.m_269323_();
        if (candidate == null || candidate.m_5833_() || tamable.m_21827_() || tamable.m_20159_()) return false;
        if (candidate.m_9236_() != tamable.m_9236_()) return false;
        if (tamable.m_20280_(candidate) < startDistance * startDistance) return false;
        owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (tamable.m_21573_().m_26571_() || tamable.m_21827_() || tamable.m_20159_()) return false;
        return owner.m_6084_() && owner.m_9236_() == tamable.m_9236_() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        tamable.m_21573_().m_26573_();
    }

    /** Looks at the owner; every ten ticks walks on towards it, or at twelve blocks and more teleports next to it. */
    @Override
    public void m_8037_() {
        tamable.m_21563_().m_24960_(owner, 10.0F, tamable.m_8132_());
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = m_183277_(10);
        if (tamable.m_20280_(owner) >= 144.0) {
            // Minecraft tries up to ten spots a few blocks around the owner and lands only on a
            // safe one; this stub puts the animal straight beside the owner at the owner's height,
            // unchecked, and never reads canFly.
            tamable.m_7678_(owner.m_20185_() + tamable.m_217043_().m_188503_(3) - 1, owner.m_20186_(),
                    owner.m_20189_() + tamable.m_217043_().m_188503_(3) - 1, tamable.m_146908_(), tamable.m_146909_());
            tamable.m_21573_().m_26573_();
        } else {
            tamable.m_21573_().m_5624_(owner, speedModifier);
        }
    }
}
