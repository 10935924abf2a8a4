// Stand-in for Minecraft's net.minecraft.world.inventory.FurnaceResultSlot (1.20.1): a furnace's output slot (the stand-in opens no furnace).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class FurnaceResultSlot extends Slot {
    /** (the game also takes the player) */
    public FurnaceResultSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }
}
