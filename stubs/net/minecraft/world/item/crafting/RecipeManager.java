// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager (1.20.1): the server's recipes, by id; it starts with the vanilla recipes of the stand-in's items.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    public RecipeManager() {
        add(new SmeltingRecipe(new ResourceLocation("cooked_beef"), new ItemStack(Items.f_42580_)));
        add(new SmokingRecipe(new ResourceLocation("cooked_beef_from_smoking"), new ItemStack(Items.f_42580_)));
        add(new CampfireCookingRecipe(new ResourceLocation("cooked_beef_from_campfire_cooking"), new ItemStack(Items.f_42580_)));
        add(new ShapedRecipe(new ResourceLocation("bread"), new ItemStack(Items.f_42406_)));
    }

    /** Adds a recipe, as a data pack would; one of the same id is replaced. */
    public void add(Recipe<?> recipe) {
        byId.put(recipe.m_6423_(), recipe);
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : byId.values()) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }

}
