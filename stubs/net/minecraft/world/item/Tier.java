// Stand-in for Minecraft's net.minecraft.world.item.Tier (1.20.1): a tool material.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    /** getUses */
    int m_6609_();

    /** getAttackDamageBonus */
    float m_6631_();

    /** getEnchantmentValue */
    int m_6601_();

    /** getRepairIngredient */
    Ingredient m_6282_();
}
