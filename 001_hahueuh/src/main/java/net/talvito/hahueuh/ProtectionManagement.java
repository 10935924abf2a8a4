/*
 * open sends the listed ids as strings, together with enabled flags in the same order. toggle
 * rebuilds the list and applies the client's index to it. The index therefore addresses the right
 * protection only while listed still yields the order that open sent.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.ProtectionManageListPacket;

/**
 * Lists the divine protections a player can toggle on and off: everything held except the
 * active-only ones, a hidden Trisection and ids that are not registered.
 */
public final class ProtectionManagement {

    private ProtectionManagement() {}

    /** Protections that are never listed for toggling. */
    private static final Set<ResourceLocation> ACTIVE_ONLY = Set.of(
            Telepathy.PROTECTION_ID, Judgement.PROTECTION_ID, Usurpation.PROTECTION_ID,
            Instruction.PROTECTION_ID, Drafts.PROTECTION_ID);

    public static List<ResourceLocation> listed(ServerPlayer player) {
        List<ResourceLocation> out = new ArrayList<>();
        for (ResourceLocation id : DivineProtections.held(player)) {
            // && binds tighter than ||, so Trisection is skipped only when it is also hidden. Ids
            // for which get returns null are dropped as well.
            if (ACTIVE_ONLY.contains(id)
                    || Trisection.PROTECTION_ID.equals(id) && Trisection.hidden(player)
                    || DivineProtections.get(id) == null) {
                continue;
            }
            out.add(id);
        }
        return out;
    }

    public static void open(ServerPlayer player) {
        List<ResourceLocation> ids = listed(player);
        List<String> entries = new ArrayList<>(ids.size());
        List<Boolean> enabled = new ArrayList<>(ids.size());
        for (ResourceLocation id : ids) {
            entries.add(id.toString());
            // A protection shows as enabled exactly when it is not marked disabled.
            enabled.add(!DivineProtections.isDisabled(player, id));
        }
        ModNetworking.sendToPlayer(player, new ProtectionManageListPacket(entries, enabled));
    }

    public static void toggle(ServerPlayer player, int index, boolean on) {
        List<ResourceLocation> ids = listed(player);
        // An out-of-range index, including one made stale by a shorter list, is ignored.
        if (index < 0 || index >= ids.size()) {
            return;
        }
        // Turning a protection on clears its disabled mark, and turning it off sets it.
        DivineProtections.setDisabled(player, ids.get(index), !on);
    }

}
