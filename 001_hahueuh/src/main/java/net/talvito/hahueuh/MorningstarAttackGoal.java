/*
 * Lets a mob holding a MorningstarItem fight its target: m_8037_ looks at the target, closes in
 * until dist is within SWING_RANGE, then swings and waits SWING_INTERVAL calls. m_8045_ reuses
 * m_8036_, so the same armed, target-present and m_6084_ test decides both.
 */
package net.talvito.hahueuh;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class MorningstarAttackGoal extends Goal {

    private static final double SWING_RANGE = 4.0D;
    private static final int SWING_INTERVAL = 25;

    private final Mob mob;
    private final double speed;
    private int cooldown;

    public MorningstarAttackGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean armed() {
        return this.mob.m_21205_().m_41720_() instanceof MorningstarItem;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return this.armed() && target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8041_() {
        // Cleared so that the next start can swing at once.
        this.cooldown = 0;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }

        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Half of m_20205_ comes off m_20270_: 4.3 - 0.6 * 0.5 = 4.0 is not above SWING_RANGE, so
        // the mob halts and may swing.
        double dist = this.mob.m_20270_(target) - target.m_20205_() * 0.5D;
        if (dist > SWING_RANGE) {
            this.mob.m_21573_().m_5624_(target, this.speed);
        } else {
            this.mob.m_21573_().m_26573_();
        }

        // Movement and looking run before this countdown, so the mob keeps chasing while it cools
        // down.
        if (this.cooldown > 0) {
            this.cooldown--;
            return;
        }

        if (dist > SWING_RANGE) {
            return;
        }

        // Aim at the target the same way the Guiltywhip goal does before swinging.
        GuiltywhipAttackGoal.faceTarget(this.mob, target);
        HahUeuh.MORNINGSTAR.swing(this.mob, false);
        // Swinging reloads the cooldown, giving 25 calls before another swing.
        this.cooldown = SWING_INTERVAL;
    }
}
