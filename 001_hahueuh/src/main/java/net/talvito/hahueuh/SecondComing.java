/*
 * Decides whether a holder of second_coming evades a hit, and updates AttackMemory after each hit
 * resolves. dodges needs four things: the protection, a source that FirstSight calls dodgeable, a
 * victim that FirstSight lets move, and a source that AttackMemory already knows. Because only
 * resolve stores attacks, dodges can succeed only after resolve has already recorded a matching
 * earlier hit.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class SecondComing {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "second_coming");

    private SecondComing() {}

    public static boolean dodges(LivingEntity victim, DamageSource source) {
        // Returns false early when the victim's level has f_46443_ set, before any protection or
        // memory lookup.
        if (victim.m_9236_().f_46443_) {
            return false;
        }
        if (!DivineProtections.has(victim, PROTECTION_ID)) {
            return false;
        }
        if (!FirstSight.isDodgeable(source) || !FirstSight.canMove(victim)) {
            return false;
        }
        return AttackMemory.knows(victim, source);
    }

    /**
     * A landed, dodgeable hit is stored for the victim; in every other case a qualifying victim is
     * only touched. Holders of FirstSight's protection also build memory, although only
     * second_coming holders dodge here.
     */
    public static void resolve(LivingEntity victim, DamageSource source, boolean landed) {
        if (landed && FirstSight.isDodgeable(source) && remembers(victim)) {
            AttackMemory.remember(victim, source);
        } else if (remembers(victim)) {
            AttackMemory.touch(victim);
        }
        // The entity from m_7639_ is touched whenever it qualifies, whether or not the hit landed.
        if (source.m_7639_() instanceof LivingEntity attacker && remembers(attacker)) {
            AttackMemory.touch(attacker);
        }
    }

    private static boolean remembers(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID)
                || DivineProtections.has(entity, FirstSight.PROTECTION_ID);
    }
}
