/*
 * Drives a mob's ranged attack. m_8036_ admits the goal only while the main-hand item is a BowItem
 * and the target is non-null and passes m_6084_, and m_8045_ reuses that test. Each m_8037_ call
 * aims at the target, paths toward it or halts depending on RANGE, and counts down attackCooldown.
 * In range, cooled down and with m_142582_ true, shoot spawns one arrow and the cooldown restarts.
 */
package net.talvito.hahueuh;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Shoots arrows at the current target while the mob holds a bow, walking
 * towards the target whenever it is out of range.
 */
public class ArrowStrikingAttackGoal extends Goal {
    private static final double RANGE = 15.0; // ~15 blocks
    private static final int ATTACK_INTERVAL = 40; // ~2 seconds
    private static final float LAUNCH_VELOCITY = 1.6f;
    private static final float INACCURACY = 10.0f;

    private final Mob mob;
    private final double speed;
    private int attackCooldown;

    public ArrowStrikingAttackGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean armed() {
        return mob.m_21205_().m_41720_() instanceof BowItem;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return armed() && target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8041_() {
        // Zeroing here lets a restarted goal fire on its first in-range tick.
        this.attackCooldown = 0;
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }

        mob.m_21563_().m_24960_(target, 30.0f, 30.0f);

        double distSq = mob.m_20270_(target);
        // The same RANGE threshold gates both pursuit and firing, so the mob halts exactly where
        // it may shoot.
        if (distSq > RANGE) {
            mob.m_21573_().m_5624_(target, speed);
        } else {
            mob.m_21573_().m_26573_();
        }

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        // Only fire within range, with line of sight.
        if (distSq <= RANGE && this.attackCooldown <= 0 && mob.m_142582_(target)) {
            GuiltywhipAttackGoal.faceTarget(mob, target);
            this.shoot(target);
            // This is set even when shoot returns early. With the decrement above, shots come
            // every 40 ticks while the conditions hold.
            this.attackCooldown = ATTACK_INTERVAL;
        }
    }

    private void shoot(LivingEntity target) {
        // Only a ServerLevel spawns the arrow; anywhere else nothing is fired.
        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        ItemStack arrowStack = new ItemStack(Items.f_42412_);
        AbstractArrow arrow = ProjectileUtil.m_37300_(mob, arrowStack, LAUNCH_VELOCITY);

        double dx = target.m_20185_() - mob.m_20185_();
        double dy = target.m_20227_(1.0 / 3.0) - arrow.m_20186_();
        double dz = target.m_20189_() - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Adding a fifth of the horizontal distance to the vertical component arcs the shot; a
        // target 10 blocks away adds 2 to dy.
        arrow.m_6686_(dx, dy + horizontal * 0.2, dz, LAUNCH_VELOCITY, INACCURACY);

        // Pitch is 1/(r*0.4+0.8), so r = 0.5 gives 1.0.
        mob.m_5496_(SoundEvents.f_12382_, 1.0f, 1.0f / (mob.m_217043_().m_188501_() * 0.4f + 0.8f));
        level.m_7967_(arrow);
        mob.m_21011_(InteractionHand.MAIN_HAND, true);
    }
}
