package net.talvito.hahueuh;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

/**
 * Goal and target helpers shared by the mob abilities: whether a mob must leave a target alone,
 * and giving a mob the means to fight back in melee.
 */
public final class MobAbilityAI {

    private MobAbilityAI() {}

    /**
     * True when {@code mob} may not go after {@code target}: Judgement spares it, or it is one the
     * mob never attacks (itself, a dead or creative target, its contractor or their allies).
     */
    public static boolean isProtectedFrom(Mob mob, LivingEntity target) {
        if (target == null) return true;
        return Judgement.spares(mob, target) || MobMagic.isProtectedTarget(mob, target);
    }

    /**
     * Gives the mob a melee attack goal when it has none, so a mob set on a target can actually
     * strike it. Only pathfinders can carry the goal, and only mobs with an attack damage
     * attribute can deal a melee hit; others are left as they are.
     */
    public static void ensureMeleeRetaliation(Mob mob) {
        if (!(mob instanceof PathfinderMob pathfinder)) return;
        if (mob.m_21051_(Attributes.f_22281_) == null) return;
        for (WrappedGoal goal : pathfinder.f_21345_.m_148105_()) {
            // Checked on every call, so repeated calls do not stack goals.
            if (goal.m_26015_() instanceof MeleeAttackGoal) return;
        }
        // Priority 2 keeps the mob's own higher goals (floating, panicking) in charge.
        pathfinder.f_21345_.m_25352_(2, new MeleeAttackGoal(pathfinder, 1.0, true));
    }
}
