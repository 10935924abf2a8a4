/*
 * Adds three lines, in order, to the tooltip of any stack that reads as an anchor: its display
 * name in light purple, mana over capacity in aqua, and gate output and efficiency in gray.
 */
package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Shows an anchor's spirit name, mana and gate stats on its tooltip. */
public final class SpiritAnchorTooltip {

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent e) {
        SpiritAnchorData data = SpiritAnchor.read(e.getItemStack());
        // Stacks that are not anchors, or whose stored school, rank or named id no longer
        // resolves, read as null and keep their tooltip unchanged.
        if (data == null) return;
        e.getToolTip().add(data.displayName().m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE));
        e.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_mana",
                data.mana(), data.capacity()).m_130940_(ChatFormatting.AQUA));
        e.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_gate",
                data.output(), data.efficiency()).m_130940_(ChatFormatting.GRAY));
    }
}
