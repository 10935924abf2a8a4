// Stand-in for Minecraft's net.minecraft.world.inventory.CraftingContainer (1.20.1): a crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
