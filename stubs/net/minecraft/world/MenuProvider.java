// Stand-in for Minecraft's net.minecraft.world.MenuProvider (1.20.1): something that opens a named menu.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    /** getDisplayName: the menu's title */
    Component m_5446_();
}
