/*
 * Carries a list index and a new name from client to server. The handler calls
 * SpiritManagement.rename with the sending player on the server thread. The index is written
 * before the name and read back in that order.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritManagement;

/**
 * Client → server: rename the registered Spirit at {@code index}.
 */
public class SpiritManageRenamePacket {

    private final int index;
    private final String name;

    public SpiritManageRenamePacket(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public SpiritManageRenamePacket(FriendlyByteBuf buf) {
        this.index = buf.m_130242_();
        this.name = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(index);
        buf.m_130070_(name);
    }

    public static void handle(SpiritManageRenamePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player the rename is dropped; otherwise the index and name go on
            // exactly as received.
            if (player != null) {
                SpiritManagement.rename(player, packet.index, packet.name);
            }
        });
        context.setPacketHandled(true);
    }
}
