/*
 * Adds one gray line to the tooltips of Items.f_42501_ and the SALT item, but only while a local
 * player exists and SaltReasoning.heldBy accepts that player. The two items get different
 * translation keys.
 */
package net.talvito.hahueuh.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.ModItems;
import net.talvito.hahueuh.SaltReasoning;

@Mod.EventBusSubscriber(modid = "hahueuh", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SaltReasoningTooltip {
    private SaltReasoningTooltip() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        boolean sugar = event.getItemStack().m_150930_(Items.f_42501_);
        boolean salt = event.getItemStack().m_150930_(ModItems.SALT.get());
        // Any other stack returns here, before the player is looked up.
        if (!sugar && !salt) {
            return;
        }

        // The local player is null when none exists, for example outside a world, and no line is
        // added then.
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || !SaltReasoning.heldBy(player)) {
            return;
        }

        // When the sugar flag is true it picks salt_reasoning, otherwise salt_reasoning_salt; the
        // flag is true only for Items.f_42501_.
        event.getToolTip().add(Component
                .m_237115_(sugar ? "hahueuh.tooltip.salt_reasoning" : "hahueuh.tooltip.salt_reasoning_salt")
                .m_130940_(ChatFormatting.GRAY));
    }
}
