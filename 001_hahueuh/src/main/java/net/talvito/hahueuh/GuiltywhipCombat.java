package net.talvito.hahueuh;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Shared combat helpers for Guiltywhip hits.
 */
public final class GuiltywhipCombat {
    private GuiltywhipCombat() {
    }

    /** Hit damage for a swing, scaled off the wielder's live attack damage, plus enchant bonuses. */
    public static float damageAt(LivingEntity player, LivingEntity target, int node) {
        ItemStack stack = player.m_21205_();
        double base = player.m_21133_(Attributes.f_22281_)
                * GuiltywhipPhysics.damageFraction(node);
        // The enchantment bonus is added after scaling, so node does not scale it; e.g. 10 × 0.5
        // gives 5 plus the bonus.
        return (float) base + EnchantmentHelper.m_44833_(stack, target.m_6336_());
    }

    /** On-hit extras — fire aspect ignites the target. */
    public static void applyHitEffects(LivingEntity player, LivingEntity target) {
        ItemStack stack = player.m_21205_();
        int fire = EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack);
        if (fire > 0) {
            // Four per level: level 2 passes 8.
            target.m_20254_(fire * 4);
        }
    }

    /** One point of durability off the held Guiltywhip. */
    public static void damageWeapon(LivingEntity player) {
        ItemStack stack = player.m_21205_();
        // Any other held item is left without wear.
        if (!(stack.m_41720_() instanceof GuiltywhipItem)) {
            return;
        }
        stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
    }
}
