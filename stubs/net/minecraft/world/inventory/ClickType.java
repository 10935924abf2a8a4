// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (1.20.1): kinds of click in a menu.
package net.minecraft.world.inventory;

public enum ClickType { QUICK_MOVE }
