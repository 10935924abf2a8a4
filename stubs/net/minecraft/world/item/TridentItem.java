// Stand-in for Minecraft's net.minecraft.world.item.TridentItem (1.20.1): a trident.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }
}
