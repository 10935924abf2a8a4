// Stand-in for Minecraft's net.minecraft.world.item.AxeItem (1.20.1): an axe (the stand-in keeps no mineable-with-axe tag).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, properties);
    }
}
