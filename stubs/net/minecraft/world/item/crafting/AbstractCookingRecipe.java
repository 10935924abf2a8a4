// Stand-in for Minecraft's net.minecraft.world.item.crafting.AbstractCookingRecipe (1.20.1): one input cooked into one result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> type;
    protected final ResourceLocation id;
    protected final Ingredient ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    /** (the game also takes a group and a book category) */
    protected AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registries) {
        return result.m_41777_();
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
