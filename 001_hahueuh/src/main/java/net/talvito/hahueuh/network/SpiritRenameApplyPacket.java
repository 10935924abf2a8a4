/*
 * Carries a row index and a name from the client to the server. encode writes the index and then
 * the name, and the buffer constructor reads them in that same order. handle queues
 * SpiritRenaming.apply with the sending player, and apply checks the index and trims the name.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritRenaming;

/** Client -> server: the player saved a rename. Only the slot and the typed name travel - the server resolves it. */
public class SpiritRenameApplyPacket {

    private final int index;
    private final String name;

    public SpiritRenameApplyPacket(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public SpiritRenameApplyPacket(FriendlyByteBuf buf) {
        // Must read in the same order encode writes, or the index and name would be misread.
        this.index = buf.m_130242_();
        this.name = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(index);
        buf.m_130070_(name);
    }

    public static void handle(SpiritRenameApplyPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // A missing sender means there is no player to apply the rename to, so the packet is
            // dropped.
            if (sender != null) {
                SpiritRenaming.apply(sender, packet.index, packet.name);
            }
        });
        ctx.setPacketHandled(true);
    }
}
