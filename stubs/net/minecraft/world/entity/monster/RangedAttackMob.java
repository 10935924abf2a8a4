// Stand-in for Minecraft's net.minecraft.world.entity.monster.RangedAttackMob (1.20.1): a mob that attacks from afar.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    /** performRangedAttack */
    void m_6504_(LivingEntity target, float power);
}
