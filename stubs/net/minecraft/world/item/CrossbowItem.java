// Stand-in for Minecraft's net.minecraft.world.item.CrossbowItem (1.20.1): a crossbow.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }
}
