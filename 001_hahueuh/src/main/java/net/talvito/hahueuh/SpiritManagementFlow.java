/*
 * Builds and sends the spirit-management list for one player. `open` asks `SpiritManagement` for
 * the player's manageable entries. It turns them into parallel name, named-ordinal and stats
 * lists, remembers the same entries server-side, and sends everything with the player's ability
 * locks in one `SpiritManageListPacket`. The lists and the remembered entries share one order, so
 * index i in each list refers to the same entry.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritManageListPacket;

/** Opens a spirit-management screen with a SpiritManageListPacket payload. */
public final class SpiritManagementFlow {

    private SpiritManagementFlow() {
    }

    public static void open(ServerPlayer player) {
        List<SpiritManagement.Entry> entries = SpiritManagement.manageable(player);
        // With nothing to manage, any remembered entries are dropped and an all-empty packet with
        // zero locks is still sent after the message.
        if (entries.isEmpty()) {
            SpiritManagement.forget(player);
            player.m_5661_(Component.m_237115_("hahueuh.message.no_spirits_to_manage")
                    .m_130940_(ChatFormatting.GRAY), true);
            ModNetworking.sendToPlayer(player, new SpiritManageListPacket(
                    List.of(), List.of(), 0L, List.of()));
            return;
        }

        List<String> names = new ArrayList<>();
        List<Integer> namedOrdinals = new ArrayList<>();
        List<Integer> stats = new ArrayList<>();
        for (SpiritManagement.Entry entry : entries) {
            names.add(entry.displayName().getString());
            // Named spirits send their enum ordinal, which starts at 0; -1 marks an ordinary
            // spirit backed by a record.
            namedOrdinals.add(entry.isNamed() ? entry.named().ordinal() : -1);

            // Every entry carries a stats block; named spirits have no record and pass no rank:
            // their school is the spirit's own, at the maximum level like their anchors.
            SpiritRecord record = entry.record();
            if (entry.isNamed()) SpiritStats.append(stats, entry.named().school, null, entry.named(), SpiritLevels.maxLevel(), 0);
            else SpiritStats.append(stats, record.school(), record.rank(), null, record.level(), record.exp());
        }

        // Remembered just before sending, so the server holds exactly the entries the client is
        // about to list.
        SpiritManagement.remember(player, entries);
        ModNetworking.sendToPlayer(player, new SpiritManageListPacket(names, namedOrdinals,
                SpiritAbilityLocks.locks(player), stats));
    }
}
