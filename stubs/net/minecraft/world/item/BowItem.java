// Stand-in for Minecraft's net.minecraft.world.item.BowItem (1.20.1): a bow.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) {
        super(properties);
    }
}
