// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentCategory (1.20.1): which items an enchantment can go on; Forge lets mods add more (create), so the stand-in's categories are objects rather than a closed enum.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public final class EnchantmentCategory {
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41465_);

    private final String name;
    private final Predicate<Item> canEnchant;

    private EnchantmentCategory(String name, Predicate<Item> canEnchant) {
        this.name = name;
        this.canEnchant = canEnchant;
    }

    /** Forge's create: a new category of the items the predicate accepts */
    public static EnchantmentCategory create(String name, Predicate<Item> canEnchant) {
        return new EnchantmentCategory(name, canEnchant);
    }

    /** canEnchant */
    public boolean m_7454_(Item item) {
        return canEnchant.test(item);
    }

    @Override
    public String toString() {
        return name;
    }
}
