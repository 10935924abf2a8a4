// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe (1.20.1): a recipe over some kind of container.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
    /** getResultItem: the result it shows (do not modify) */
    ItemStack m_8043_(RegistryAccess registries);

    /** getId */
    ResourceLocation m_6423_();

    /** getType */
    RecipeType<?> m_6671_();
}
