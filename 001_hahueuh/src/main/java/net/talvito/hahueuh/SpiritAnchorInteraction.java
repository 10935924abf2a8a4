package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Routes server-side item right-clicks to {@link PuckAnchor#toggle}. */
public final class SpiritAnchorInteraction {

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        // Client-side events are ignored. Cancelling stops the item's normal use for that click.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Cancel only when the anchor actually acted.
        if (PuckAnchor.toggle(sp, e.getItemStack())) e.setCanceled(true);
    }
}
