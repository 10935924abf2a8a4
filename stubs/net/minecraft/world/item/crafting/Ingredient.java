// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient (1.20.1): a set of items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Holds only item lists, unlike the game's Ingredient, which also takes item tags.
 */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: accepts only an empty slot */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Item> items;

    protected Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    /** of(items) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return list.isEmpty() ? f_43901_ : new Ingredient(list);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.isEmpty()) return stack.m_41619_();
        return items.contains(stack.m_41720_());
    }
}
