package net.talvito.hahueuh;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps the roster in step with dropped anchors: an expired or destroyed
 * anchor item releases its spirit, and a picked-up stale anchor is cleared.
 */
public final class SpiritAnchorLoss {

    @SubscribeEvent
    public void onItemExpire(ItemExpireEvent e) {
        // release() itself skips null entities and stacks without bound spirit data.
        release(e.getEntity());
    }

    @SubscribeEvent
    public void onPickup(EntityItemPickupEvent e) {
        // Anchors bound to another player are left alone.
        ItemStack picked = e.getItem().m_32055_();
        SpiritAnchorData data = SpiritAnchor.read(picked);
        // Anchors with no spirit id have no roster entry to check against.
        if (data == null || data.spiritId() == null) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (data.owner() != null && !data.owner().equals(sp.m_20148_())) return;
        SpiritRecord rec = SpiritRoster.find(SpiritData.roster(sp), data.spiritId());
        // A missing roster entry falls through to the clear below, just like one that is no longer
        // anchored.
        if (rec != null && rec.anchored()) {
            // The spirit is still anchored: keep only one carried copy.
            SpiritAnchor.collapseDuplicates(sp);
            return;
        }
        SpiritAnchor.clear(picked); // stale stack: the roster no longer anchors this spirit
    }

    @SubscribeEvent
    public void onItemLeaveLevel(EntityLeaveLevelEvent e) {
        // Only item entities that were destroyed count as lost.
        if (!(e.getEntity() instanceof ItemEntity item)) return;
        // Pickups empty the stack, which then reads as no spirit; unloading and every other
        // removal reason leave the roster untouched.
        Entity.RemovalReason reason = item.m_146911_();
        if (reason != Entity.RemovalReason.KILLED && reason != Entity.RemovalReason.DISCARDED) return;
        release(item);
    }

    /** Marks the owner's roster entry for a lost anchor item as no longer
     * anchored. Does nothing if the owner is offline. */
    public static void release(ItemEntity entity) {
        if (entity == null) return;
        SpiritAnchorData data = SpiritAnchor.read(entity.m_32055_());
        if (data == null || data.spiritId() == null || data.owner() == null) return;
        // A null server means no online owner can be looked up, so nothing is released.
        MinecraftServer server = entity.m_9236_().m_7654_();
        if (server == null) return;
        ServerPlayer owner = server.m_6846_().m_11259_(data.owner());
        // An offline owner's roster stays marked as anchored.
        if (owner == null) return;
        SpiritRecord rec = SpiritRoster.find(SpiritData.roster(owner), data.spiritId());
        // The roster is written only when the entry is currently anchored.
        if (rec != null && rec.anchored())
            SpiritData.update(owner, rec.withAnchored(false));
    }
}
