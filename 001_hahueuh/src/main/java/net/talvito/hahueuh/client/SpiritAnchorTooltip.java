/*
 * Appends spirit anchor details to any item tooltip for which SpiritAnchor.read returns data;
 * stacks without it get nothing. Lines go in a fixed order: the display name, a level line for
 * unnamed anchors only, then mana against capacity, output and efficiency.
 */
package net.talvito.hahueuh.client;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.SpiritAnchor;
import net.talvito.hahueuh.SpiritAnchorData;
import net.talvito.hahueuh.SpiritLevels;

@Mod.EventBusSubscriber(modid = "hahueuh", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SpiritAnchorTooltip {
    private SpiritAnchorTooltip() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        SpiritAnchorData data = SpiritAnchor.read(event.getItemStack());
        if (data == null) {
            return;
        }

        // The name line is always added first, in light purple, for named and unnamed anchors
        // alike.
        event.getToolTip().add(data.displayName().m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE));
        // Named anchors skip the level line. Otherwise the key gets level, exp and
        // SpiritLevels.progressPerLevel in that order, so level 3 with 40 exp and 100 per level
        // fills 3, 40, 100.
        if (!data.isNamed()) {
            event.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_level",
                    data.level(), data.exp(), SpiritLevels.progressPerLevel()).m_130940_(ChatFormatting.YELLOW));
        }

        // Mana is shown against capacity in aqua; output and efficiency follow in gray with one
        // value each.
        event.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_mana",
                data.mana(), data.capacity()).m_130940_(ChatFormatting.AQUA));
        event.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_output", data.output())
                .m_130940_(ChatFormatting.GRAY));
        event.getToolTip().add(Component.m_237110_("hahueuh.tooltip.anchor_efficiency", data.efficiency())
                .m_130940_(ChatFormatting.GRAY));
    }
}
