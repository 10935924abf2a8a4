package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritManagement;

/**
 * Client → server: sever the contract of the spirit at {@code index} in the management list.
 */
public class SpiritManageSeverPacket {

    private final int index;

    public SpiritManageSeverPacket(int index) {
        this.index = index;
    }

    public SpiritManageSeverPacket(FriendlyByteBuf buf) {
        this.index = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(index);
    }

    public static void handle(SpiritManageSeverPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                // The index is passed on as sent; the server resolves it against the list it offered.
                SpiritManagement.sever(player, packet.index);
            }
        });
        context.setPacketHandled(true);
    }
}
