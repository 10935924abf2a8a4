/*
 * Carries one boolean from client to server and passes it, on the server thread, to
 * SpiritCommuneFlow.resolve for the player who sent it.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritCommuneFlow;

/**
 * Client → server: whether the player accepts the spirit offered to them.
 */
public class SpiritOfferReplyPacket {

    private final boolean accept;

    public SpiritOfferReplyPacket(boolean accept) {
        this.accept = accept;
    }

    /**
     * Reads the single boolean that encode writes.
     */
    public SpiritOfferReplyPacket(FriendlyByteBuf buf) {
        this.accept = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(accept);
    }

    public static void handle(SpiritOfferReplyPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The reply runs on the main thread instead of the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending server player the reply is ignored.
            if (player != null) {
                SpiritCommuneFlow.resolve(player, packet.accept);
            }
        });
        context.setPacketHandled(true);
    }
}
