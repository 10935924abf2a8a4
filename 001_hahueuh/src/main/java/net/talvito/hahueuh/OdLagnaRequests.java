/*
 * Handles the server side of a holder asking for a new protection or giving one up. openRequest
 * and openRemove check holder status, cooldowns and, for requests, a config switch, then send the
 * client an id list tagged with a mode. choose later gets that mode and the index the client
 * picked, and the resolve methods rebuild the list on the server and index into it. The index
 * therefore names the intended id only if the list has not changed in between. A request rolls a
 * configured chance and starts its cooldown on every valid pick, while a removal starts its
 * cooldown only after a successful revoke.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.OdLagnaListPacket;

public final class OdLagnaRequests {
    /**
     * These values travel in the packet; choose treats any mode other than MODE_REQUEST as a
     * removal.
     */
    public static final int MODE_REQUEST = 0;
    public static final int MODE_REMOVE = 1;

    private OdLagnaRequests() {
    }

    /**
     * The holder's own protection is always blocked. Other ids are compared as id.toString()
     * against the config list, so entries must match that full string exactly.
     */
    public static boolean requestBlocked(ResourceLocation id) {
        if (OdLagna.PROTECTION_ID.equals(id)) {
            return true;
        }
        String key = id.toString();
        for (String listed : ConfigDivineProtection.OD_LAGNA_REQUEST_BLOCKED.get()) {
            if (key.equals(listed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order follows DivineProtections.all(), which is the order the client's index refers to. Ids
     * that are blocked or already owned are skipped, and so is a unique protection owned by
     * another player; with no server, the unique check is skipped.
     */
    public static List<ResourceLocation> requestable(ServerPlayer player) {
        List<ResourceLocation> out = new ArrayList<>();
        MinecraftServer server = player.m_20194_();
        for (DivineProtections.DivineProtection protection : DivineProtections.all()) {
            ResourceLocation id = protection.id();
            if (requestBlocked(id) || DivineProtections.owns(player, id)) {
                continue;
            }
            if (protection.unique() && server != null) {
                UUID owner = DivineProtectionOwners.get(server).ownerOf(id);
                if (owner != null && !owner.equals(player.m_20148_())) {
                    continue;
                }
            }
            out.add(id);
        }
        return out;
    }

    public static List<ResourceLocation> removable(ServerPlayer player) {
        List<ResourceLocation> out = new ArrayList<>();
        for (ResourceLocation id : DivineProtections.held(player)) {
            // The holder's own protection and ids with no registered protection are left out, so
            // neither can be removed.
            if (OdLagna.PROTECTION_ID.equals(id) || DivineProtections.get(id) == null) {
                continue;
            }
            out.add(id);
        }
        return out;
    }

    public static void openRequest(ServerPlayer player) {
        if (!OdLagna.heldBy(player)) {
            return;
        }
        if (!ConfigDivineProtection.OD_LAGNA_CAN_REQUEST.get()) {
            player.m_5661_(Component.m_237115_("hahueuh.message.od_lagna_request_disabled")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // A cooldown that is not ready stops the menu silently, unlike the config refusal above,
        // which shows a message.
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.REQUEST_PROTECTION_ABILITY)) {
            return;
        }
        send(player, MODE_REQUEST, requestable(player));
    }

    public static void openRemove(ServerPlayer player) {
        if (!OdLagna.heldBy(player)) {
            return;
        }
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.REMOVE_PROTECTION_ABILITY)) {
            return;
        }
        send(player, MODE_REMOVE, removable(player));
    }

    public static void choose(ServerPlayer player, int mode, int index) {
        // Holder status is checked again because a choice can arrive after the menu was opened.
        if (!OdLagna.heldBy(player)) {
            return;
        }
        if (mode == MODE_REQUEST) {
            resolveRequest(player, index);
        } else {
            resolveRemove(player, index);
        }
    }

    private static void resolveRequest(ServerPlayer player, int index) {
        // Config and cooldown are checked again since a choice can come in without a matching
        // openRequest.
        if (!ConfigDivineProtection.OD_LAGNA_CAN_REQUEST.get()) {
            return;
        }
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.REQUEST_PROTECTION_ABILITY)) {
            return;
        }
        List<ResourceLocation> ids = requestable(player);
        // Out-of-range indexes do nothing; an in-range index from a list that has changed picks
        // whatever id now sits there.
        if (index < 0 || index >= ids.size()) {
            return;
        }
        ResourceLocation id = ids.get(index);
        DivineProtections.DivineProtection protection = DivineProtections.get(id);
        if (protection == null) {
            return;
        }
        // The configured minutes times 60 are passed to the cooldown, e.g. 30 becomes 1800. The
        // cooldown starts before the roll, so a refused request still uses it.
        ProtectionCooldowns.start(player, HahUeuhAbilities.REQUEST_PROTECTION_ABILITY,
                ConfigDivineProtection.OD_LAGNA_REQUEST_COOLDOWN_MINUTES.get() * 60);
        // The roll is scaled by 100 and compared with the configured chance: with a chance of 50,
        // a roll of 0.42 gives 42 and is accepted.
        boolean accepted = player.m_217043_().m_188500_() * 100.0
                < ConfigDivineProtection.OD_LAGNA_REQUEST_CHANCE.get();
        // A false result from grant also leads to the refusal sound and message, even after an
        // accepted roll.
        if (accepted && DivineProtections.grant(player, id)) {
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 0.8f, 1.4f);
            player.m_5661_(Component.m_237110_("hahueuh.message.od_lagna_request_granted",
                    new Object[]{protection.displayName()}).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        } else {
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144242_, SoundSource.PLAYERS, 0.7f, 0.7f);
            player.m_5661_(Component.m_237110_("hahueuh.message.od_lagna_request_refused",
                    new Object[]{protection.displayName()}).m_130940_(ChatFormatting.RED), false);
        }
    }

    private static void resolveRemove(ServerPlayer player, int index) {
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.REMOVE_PROTECTION_ABILITY)) {
            return;
        }
        List<ResourceLocation> ids = removable(player);
        if (index < 0 || index >= ids.size()) {
            return;
        }
        ResourceLocation id = ids.get(index);
        DivineProtections.DivineProtection protection = DivineProtections.get(id);
        if (protection == null) {
            return;
        }
        // If revoke fails, no cooldown starts and no message is shown.
        if (!DivineProtections.revoke(player, id)) {
            return;
        }
        ProtectionCooldowns.start(player, HahUeuhAbilities.REMOVE_PROTECTION_ABILITY,
                ConfigDivineProtection.OD_LAGNA_REMOVE_COOLDOWN_MINUTES.get() * 60);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144242_, SoundSource.PLAYERS, 0.8f, 1.0f);
        player.m_5661_(Component.m_237110_("hahueuh.message.od_lagna_removed",
                new Object[]{protection.displayName()}).m_130940_(ChatFormatting.GRAY), false);
    }

    /**
     * Ids are turned into strings in list order, so the index the client returns matches the list
     * that the resolve methods rebuild.
     */
    private static void send(ServerPlayer player, int mode, List<ResourceLocation> ids) {
        List<String> entries = new ArrayList<>(ids.size());
        for (ResourceLocation id : ids) {
            entries.add(id.toString());
        }
        ModNetworking.sendToPlayer(player, new OdLagnaListPacket(mode, entries));
    }
}
