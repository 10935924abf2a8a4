// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (1.20.1): whether a tooltip shows the advanced (F3+H) lines.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag f_256752_ = new TooltipFlag() {};
}
