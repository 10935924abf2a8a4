package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The "First Sight" divine protection: the first hit from a given attacker is
 * dodged automatically. Once an attack has been evaded it is remembered
 * ({@link AttackMemory}) and hits normally afterwards.
 */
public final class FirstSight {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "first_sight");

    private FirstSight() {}

    /** Test any incoming hit; true = this attack misses the holder entirely. */
    public static boolean evades(LivingEntity victim, DamageSource source) {
        // Whenever the level's f_46443_ flag is set, nothing is dodged and nothing is remembered.
        if (victim.m_9236_().f_46443_) {
            return false;
        }
        if (!DivineProtections.has(victim, PROTECTION_ID)) {
            return false;
        }
        if (!isDodgeable(source)) {
            return false;
        }
        if (AttackMemory.knows(victim, source)) {
            return false;
        }
        // Dodging is moving: a holder who can't move can't dodge.
        if (!canMove(victim)) {
            return false;
        }
        // Remembered only on an actual dodge, so a hit blocked by any check above leaves the
        // first-hit dodge unused.
        AttackMemory.remember(victim, source);
        return true;
    }

    /** A hit can be dodged iff some entity caused it and it is not inescapable. */
    public static boolean isDodgeable(DamageSource source) {
        // Damage with no causing entity always lands.
        if (source.m_7639_() == null) {
            return false;
        }
        return !isInescapable(source);
    }

    /** Attacks that can't be outrun: black hole damage. */
    public static boolean isInescapable(DamageSource source) {
        return source.m_7640_() instanceof BlackHoleEntity;
    }

    /** Can the holder move? Crystallized and sealed holders can't, nor can those
     *  slowed to the configured slowness level or beyond. */
    public static boolean canMove(LivingEntity victim) {
        if (HahUeuh.CRYSTALLIZE.isCrystallized(victim.m_20148_())) {
            return false;
        }
        if (HahUeuh.OL_SHAMAK.isSealed(victim)) {
            return false;
        }
        MobEffectInstance slowness = victim.m_21124_(MobEffects.f_19597_);
        int cap = ConfigDivineProtection.FIRST_SIGHT_SLOWNESS_LIMIT.get();
        // amplifier+1 is the effect level.
        return slowness == null || slowness.m_19564_() + 1 < cap;
    }
}
