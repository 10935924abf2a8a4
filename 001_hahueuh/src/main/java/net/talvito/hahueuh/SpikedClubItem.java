package net.talvito.hahueuh;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * A heavy spiked club that hits harder the further its wielder fell before the blow: the smash
 * ({@link SpikedClubHandler} adds it to the hit). Density adds to the smash per block fallen.
 */
public final class SpikedClubItem extends Item {
    /** Main-hand attack damage and speed as shown on the tooltip. */
    public static final double ATTACK_DAMAGE = 6.0;
    public static final double ATTACK_SPEED = 0.6;

    /** The fall, in blocks, a blow needs behind it to count as a smash. */
    private static final float SMASH_MIN_FALL = 1.5F;

    /** Extra damage per Density level for every block fallen. */
    private static final float DENSITY_PER_LEVEL_PER_BLOCK = 0.5F;

    public SpikedClubItem(Item.Properties properties) {
        super(properties);
    }

    /** A smash needs a fall of more than 1.5 blocks, and no gliding. */
    public static boolean canSmashAttack(LivingEntity attacker) {
        return attacker.f_19789_ > SMASH_MIN_FALL && !attacker.m_21255_();
    }

    /**
     * Smash damage for a fall: 4 per block over the first 3 blocks, 2 per block over the next 5,
     * 1 per block beyond. E.g. 10 blocks give 12 + 10 + 2 = 24.
     */
    public static float smashBonusDamage(float fallDistance) {
        if (fallDistance <= 0.0F) return 0.0F;
        if (fallDistance <= 3.0F) return 4.0F * fallDistance;
        if (fallDistance <= 8.0F) return 12.0F + 2.0F * (fallDistance - 3.0F);
        return 22.0F + fallDistance - 8.0F;
    }

    /** Density's part of the smash: 0.5 per level per block fallen; 0 without the enchantment. */
    public static float densityBonus(ItemStack stack, float fallDistance) {
        int level = EnchantmentHelper.m_44843_(ModEnchantments.DENSITY.get(), stack);
        return level <= 0 ? 0.0F : DENSITY_PER_LEVEL_PER_BLOCK * level * Math.max(0.0F, fallDistance);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // The club's stats apply only in the main hand; other slots keep the default modifiers.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        // Offsets from the base of 1 attack damage and 4 attack speed: +5 and -3.4.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        modifiers.put(Attributes.f_22281_,
                new AttributeModifier(f_41374_, "Weapon modifier", ATTACK_DAMAGE - 1.0,
                        AttributeModifier.Operation.ADDITION));
        modifiers.put(Attributes.f_22283_,
                new AttributeModifier(f_41375_, "Weapon modifier", ATTACK_SPEED - 4.0,
                        AttributeModifier.Operation.ADDITION));
        return modifiers;
    }
}
