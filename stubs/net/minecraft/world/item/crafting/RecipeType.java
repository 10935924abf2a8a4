// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType (1.20.1): a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    /** SMELTING */
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    /** SMOKING */
    RecipeType<SmokingRecipe> f_44110_ = m_44119_("smoking");
    /** CAMPFIRE_COOKING */
    RecipeType<CampfireCookingRecipe> f_44111_ = m_44119_("campfire_cooking");

    /** register: a recipe type named minecraft:<name> */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
