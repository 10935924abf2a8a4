// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (1.20.1): kinds of click in a menu.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
