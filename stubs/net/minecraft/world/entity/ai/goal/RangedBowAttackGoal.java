// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RangedBowAttackGoal (1.20.1): a bow-holding monster keeps in range of its target and shoots it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;

    public RangedBowAttackGoal(T mob, double speed, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speed;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean holdsBow() {
        return mob.m_21205_().m_41720_() instanceof BowItem;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null && mob.m_5448_().m_6084_() && holdsBow();
    }

    @Override
    public void m_8041_() {
        attackTime = -1;
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Closes in while out of range or out of sight, stands and shoots every interval once in range and in sight. */
    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double distSqr = mob.m_20280_(target);
        boolean sees = mob.m_21574_().m_148306_(target);
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (distSqr <= attackRadiusSqr && sees) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(target, speedModifier);
        if (--attackTime <= 0 && sees && distSqr <= attackRadiusSqr) {
            // Minecraft has the mob draw the bow for at least a second, strafe around the target
            // and shoot with power set by the draw time; this stub fires at once at full power and
            // never strafes.
            mob.m_6504_(target, 1.0F);
            attackTime = attackIntervalMin;
        }
    }
}
