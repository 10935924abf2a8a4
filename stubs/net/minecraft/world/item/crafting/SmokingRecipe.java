// Stand-in for Minecraft's net.minecraft.world.item.crafting.SmokingRecipe (1.20.1): a recipe cooked in a smoker.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(ResourceLocation id, ItemStack result) {
        super(RecipeType.f_44110_, id, result);
    }
}
