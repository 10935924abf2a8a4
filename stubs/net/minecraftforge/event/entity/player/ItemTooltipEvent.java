// Stand-in for Forge's net.minecraftforge.event.entity.player.ItemTooltipEvent: fired as a stack's tooltip lines are built; handlers may add lines.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemTooltipEvent extends PlayerEvent {
    private final ItemStack itemStack;
    private final List<Component> toolTip;

    /** player may be null (tooltips built without a player in the world). */
    public ItemTooltipEvent(ItemStack itemStack, Player player, List<Component> toolTip) {
        super(player);
        this.itemStack = itemStack;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /** The mutable list of lines; the first is the name. */
    public List<Component> getToolTip() {
        return toolTip;
    }
}
