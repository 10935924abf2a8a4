// Stand-in for Minecraft's net.minecraft.world.item.crafting.CampfireCookingRecipe (1.20.1): a recipe cooked on a campfire.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class CampfireCookingRecipe extends AbstractCookingRecipe {
    public CampfireCookingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44111_, id, ingredient, result, experience, cookingTime);
    }
}
