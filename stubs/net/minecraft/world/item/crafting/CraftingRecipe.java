// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe (1.20.1): a crafting-grid recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
