// Stand-in for Minecraft's net.minecraft.world.item.crafting.SmeltingRecipe (1.20.1): a recipe smelted in a furnace.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(ResourceLocation id, ItemStack result) {
        super(RecipeType.f_44108_, id, result);
    }
}
