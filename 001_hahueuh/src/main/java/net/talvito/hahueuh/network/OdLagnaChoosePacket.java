package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.OdLagnaRequests;

/**
 * Client → server: the player chose an option in the Od Lagna selection window; {@code index} is the
 * option's position in the rows for the given {@code mode}.
 */
public class OdLagnaChoosePacket {

    private final int mode;
    private final int index;

    public OdLagnaChoosePacket(int mode, int index) {
        this.mode = mode;
        this.index = index;
    }

    /**
     * Must read in the same order encode writes: mode, then index.
     */
    public OdLagnaChoosePacket(FriendlyByteBuf buf) {
        this.mode = buf.m_130242_();
        this.index = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(mode);
        buf.m_130130_(index);
    }

    public static void handle(OdLagnaChoosePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // The sender is null unless the packet reached the server from a player, and such
            // packets do nothing.
            ServerPlayer player = context.getSender();
            if (player != null) {
                // Both values are passed on as the client sent them, with no range check here.
                OdLagnaRequests.choose(player, packet.mode, packet.index);
            }
        });
        context.setPacketHandled(true);
    }
}
