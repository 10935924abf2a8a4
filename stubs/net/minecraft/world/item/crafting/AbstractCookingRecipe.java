// Stand-in for Minecraft's net.minecraft.world.item.crafting.AbstractCookingRecipe (1.20.1): one input cooked into one result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> type;
    protected final ResourceLocation id;
    protected final ItemStack result;

    /** (the game also takes a group, a book category, the ingredient, experience and cooking time) */
    protected AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, ItemStack result) {
        this.type = type;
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

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

}
