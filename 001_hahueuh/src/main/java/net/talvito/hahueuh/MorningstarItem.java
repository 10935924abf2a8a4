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
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A heavy one-handed weapon whose main-hand damage and attack speed are fixed regardless of tier.
 */
public final class MorningstarItem extends SwordItem {
    /** Total attack damage: 1 base + 19 weapon modifier. */
    public static final double ATTACK_DAMAGE = 20.0D;
    /** Attacks per second: 4 base - 3 weapon modifier. */
    public static final double ATTACK_SPEED = 1.0D;

    public MorningstarItem(Tier tier, Item.Properties properties) {
        // Tier damage and speed are zeroed because the main-hand modifiers below are built from
        // scratch and never use the parent's.
        super(tier, 0, 0.0F, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Every slot except the main hand keeps the parent's modifiers unchanged.
        if (slot != EquipmentSlot.MAINHAND) return super.getAttributeModifiers(slot, stack);
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // Both values are stored as offsets from the base attribute, so the totals come out to
        // exactly 20 damage and 1 attack per second.
        modifiers.put(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Weapon modifier",
                ATTACK_DAMAGE - 1.0D, AttributeModifier.Operation.ADDITION));
        modifiers.put(Attributes.f_22283_, new AttributeModifier(Item.f_41375_, "Weapon modifier",
                ATTACK_SPEED - 4.0D, AttributeModifier.Operation.ADDITION));
        return modifiers;
    }

    @Override
    public int m_6473_() {
        // Fixed enchantability, independent of the tier.
        return 15;
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        // Only Items.f_42416_ repairs it, whatever the tier.
        return repairCandidate.m_150930_(Items.f_42416_);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Mines every block at bare-hand speed.
        return 1.0F;
    }

    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        // Creative mode also passes, in addition to the parent's own check.
        return player.m_7500_() || super.m_6777_(state, level, pos, player);
    }

}
