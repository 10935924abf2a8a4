// Stand-in for Minecraft's net.minecraft.world.inventory.ResultSlot (1.20.1): a crafting grid's output slot (the stand-in opens no crafting grid).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ResultSlot extends Slot {
    /** (the game also takes the player and the crafting grid) */
    public ResultSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }
}
