// Stand-in for Minecraft's net.minecraft.world.item.crafting.CampfireCookingRecipe (1.20.1): a recipe cooked on a campfire.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class CampfireCookingRecipe extends AbstractCookingRecipe {
    public CampfireCookingRecipe(ResourceLocation id, ItemStack result) {
        super(RecipeType.f_44111_, id, result);
    }
}
