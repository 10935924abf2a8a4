/*
 * Defines the weapon item. In the main hand it swaps the attack damage and speed attributes for
 * fixed offsets, so the totals come out to the public constants; in every other slot it defers to
 * the base item. The remaining overrides return a fixed 14, accept one repair material, admit
 * weapon-category enchantments at the table except one excluded enchantment, and answer false to
 * the block-break check.
 */
package net.talvito.hahueuh;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class GuiltywhipItem extends Item {
    /** Main-hand attack damage and speed as shown on the tooltip. */
    public static final double ATTACK_DAMAGE = 10.0;
    public static final double ATTACK_SPEED = 2.0;

    public GuiltywhipItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Only the main hand gets the custom modifiers, so holding it in other slots changes
        // nothing beyond the inherited behaviour.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }

        // modifiers are offsets from the base of 1 attack damage and 4 attack speed
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // With damage 10.0 the modifier adds 9.0, giving a total of 10.
        modifiers.put(Attributes.f_22281_,
                new AttributeModifier(f_41374_, "Weapon modifier", ATTACK_DAMAGE - 1.0,
                        AttributeModifier.Operation.ADDITION));
        // With speed 2.0 the modifier adds -2.0, lowering the base 4 to 2.
        modifiers.put(Attributes.f_22283_,
                new AttributeModifier(f_41375_, "Weapon modifier", ATTACK_SPEED - 4.0,
                        AttributeModifier.Operation.ADDITION));
        return modifiers;
    }

    @Override
    public int m_6473_() {
        return 14;
    }

    @Override
    public boolean m_6832_(ItemStack repairedItem, ItemStack repairMaterial) {
        // The stack being repaired is ignored; only the material's item is checked.
        return repairMaterial.m_150930_(Items.f_42454_);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // This exclusion is checked first, so it wins even if that enchantment belongs to the
        // weapon category.
        if (enchantment == Enchantments.f_44983_) {
            return false;
        }
        if (enchantment.f_44672_ == EnchantmentCategory.WEAPON) {
            return true;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /** Blocks can't be broken while the Guiltywhip is held. */
    @Override
    public boolean m_6777_(BlockState blockState, Level level, BlockPos pos, Player player) {
        return false;
    }
}
