// Stand-in for Minecraft's net.minecraft.world.level.ItemLike (1.20.1): anything that names an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
