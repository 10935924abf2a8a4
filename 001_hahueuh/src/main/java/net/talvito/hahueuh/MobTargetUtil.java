package net.talvito.hahueuh;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Target helpers for spells that take a mob's attention away.
 */
public final class MobTargetUtil {

    private MobTargetUtil() {}

    /** Drops the mob's current target and the attack target its brain remembers. */
    public static void clearTarget(Mob mob) {
        mob.m_6710_(null);
        Brain<?> brain = mob.m_6274_();
        // A brain without the attack-target module has nothing to erase.
        if (brain.m_257414_(MemoryModuleType.f_26372_) != null) {
            brain.m_21936_(MemoryModuleType.f_26372_);
        }
    }

    /**
     * Whether Yin magic holds the mob pacified: its senses clouded by Shamak or its body cut off
     * by El Shamak, so nothing can draw it onto a target.
     */
    public static boolean isPacified(Mob mob) {
        return mob.m_21023_(ModEffects.SENSORY_DEPRIVATION.get())
                || mob.m_21023_(ModEffects.BODILY_DISCONNECT.get());
    }
}
