package net.talvito.hahueuh;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Guiltywhip — the wielder fights its current attack target.
 *
 * <p>Behaviour:
 * <ul>
 *   <li>Holding a Guiltywhip and an attack target:
 *     <ul>
 *       <li>Within crack range: <b>Mob Crack</b>.</li>
 *       <li>Beyond that but within grapple range: <b>Grapple</b>.</li>
 *     </ul></li>
 *   <li>No attack target? It idles in place.</li>
 * </ul>
 */
public class GuiltywhipAttackGoal extends Goal {
    /**
     * Ranges are measured to the target's edge, not its centre; the grapple band is above 3.5 up
     * to 6.0.
     */
    private static final double CRACK_RANGE = 3.5;
    /** Outside crack range. */
    private static final double GRAPPLE_RANGE = 6.0;

    private static final int CRACK_INTERVAL = 20;   // 1 second between cracks
    private static final int GRAPPLE_INTERVAL = 120; // 6 seconds between grapples

    private final Mob mob;
    private final double speed;

    private int crackCooldown;
    private int grappleCooldown;

    public GuiltywhipAttackGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Snap the wielder's facing onto its target's eyes. */
    static void faceTarget(Mob mob, LivingEntity target) {
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double dy = (target.m_20186_() + target.m_20192_())
                - (mob.m_20186_() + mob.m_20192_());

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Both angles are converted from radians to degrees before use.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));

        // Yaw goes into every rotation field and pitch into both of its fields, so all copies
        // agree.
        mob.m_146922_(yaw);
        mob.f_19859_ = yaw;
        mob.f_20883_ = yaw;
        mob.f_20884_ = yaw;
        mob.m_5616_(yaw);
        mob.f_20886_ = yaw;
        mob.m_146926_(pitch);
        mob.f_19860_ = pitch;
    }

    private boolean armed() {
        return mob.m_21205_().m_41720_() instanceof GuiltywhipItem;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return armed() && target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // Same test as m_8036_, including the weapon check.
        return m_8036_();
    }

    @Override
    public void m_8041_() {
        // Zeroed so a later run can strike on its first tick in range.
        crackCooldown = 0;
        grappleCooldown = 0;
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        // With no target, neither cooldown counts down.
        if (target == null) {
            return; // idles
        }

        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // roughly centre-to-centre, minus the target's half width
        double dist = mob.m_20270_(target) - target.m_20205_() * 0.5;

        // close the gap so it can strike
        if (dist > CRACK_RANGE) {
            mob.m_21573_().m_5624_(target, speed);
        } else {
            mob.m_21573_().m_26573_();
        }

        // Cooldowns drop before the checks, so an interval of 20 lets the next crack land on the
        // 20th tick after.
        if (crackCooldown > 0) {
            crackCooldown--;
        }
        if (grappleCooldown > 0) {
            grappleCooldown--;
        }

        if (dist <= CRACK_RANGE) {
            // The cooldown is set only when the crack succeeds; a failed crack is tried again next
            // tick.
            if (crackCooldown <= 0) {
                faceTarget(mob, target); // square up before striking
                if (HahUeuh.GUILTYWHIP.mobCrack(mob)) {
                    crackCooldown = CRACK_INTERVAL;
                }
            }
        } else if (dist <= GRAPPLE_RANGE && grappleCooldown <= 0) {
            // Reached only beyond crack range, so a crack on cooldown never falls back to a
            // grapple.
            faceTarget(mob, target);
            if (HahUeuh.GUILTYWHIP.mobGrapple(mob, target)) {
                grappleCooldown = GRAPPLE_INTERVAL;
                // don't immediately follow a fresh grapple with an instant crack
                crackCooldown = Math.max(crackCooldown, CRACK_INTERVAL);
            }
        }
    }
}
