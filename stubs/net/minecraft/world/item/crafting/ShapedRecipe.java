// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe (1.20.1): a crafting recipe with a pattern.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;

    /** (the game also takes a group, a book category and the pattern) */
    public ShapedRecipe(ResourceLocation id, ItemStack result) {
        this.id = id;
        this.result = result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
}
