package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritBinding;

/**
 * Client → server: the row the player picked in the spirit bind menu.
 */
public class SpiritBindChoicePacket {

    private final int index;

    public SpiritBindChoicePacket(int index) {
        this.index = index;
    }

    public SpiritBindChoicePacket(FriendlyByteBuf buf) {
        this.index = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(index);
    }

    public static void handle(SpiritBindChoicePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                // The index is passed on as sent; the server resolves it against the list it offered.
                SpiritBinding.completeFromMenu(player, packet.index);
            }
        });
        context.setPacketHandled(true);
    }
}
