package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritRenameListPacket;

/**
 * Shared open-the-rename-screen flow, so the "which spirits, remember, sync" handshake lives in one place.
 */
public final class SpiritRenameFlow {

    private SpiritRenameFlow() {
    }

    /**
     * Open the rename screen for {@code player}, or tell them there is nothing to name.
     */
    public static void open(ServerPlayer player) {
        List<SpiritRecord> options = SpiritRenaming.renameable(player);
        if (options.isEmpty()) {
            player.m_5661_(Component.m_237115_("hahueuh.message.no_spirits_to_rename").m_130940_(ChatFormatting.GRAY),
                    true);
            return;
        }

        // Plain strings in the same order as options, because the client sends back only a
        // position in this list.
        List<String> names = new ArrayList<>();
        for (SpiritRecord record : options) {
            names.add(record.displayName().getString());
        }

        // Stored before the packet goes out, so the index the client returns resolves against
        // exactly this list. Opening again replaces the earlier offer.
        SpiritRenaming.remember(player, options);
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SpiritRenameListPacket(names));
    }
}
