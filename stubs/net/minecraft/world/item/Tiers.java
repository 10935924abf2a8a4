// Stand-in for Minecraft's net.minecraft.world.item.Tiers (1.20.1): the vanilla tool materials.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * This stub has only two tiers, with no mining level or speed, while the game has six tiers with
 * both.
 */
public enum Tiers implements Tier {
    IRON(250, 2.0F, 14, () -> Ingredient.m_43929_(Items.f_42416_)),
    NETHERITE(2031, 4.0F, 15, () -> Ingredient.m_43929_(Items.f_42418_));

    private final int uses;
    private final float damage;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;

    Tiers(int uses, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return repairIngredient.get();
    }
}
