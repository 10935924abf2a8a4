/*
 * Carries nothing, so its arrival alone asks the server to run SpiritManagementFlow.open for the
 * sender, on the server thread.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritManagementFlow;

/**
 * Client → server: (re)open the spirit management window. Carries no data.
 */
public class SpiritManageOpenPacket {

    public SpiritManageOpenPacket() {
    }

    /**
     * Reads nothing, to match encode, which writes nothing.
     */
    public SpiritManageOpenPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void handle(SpiritManageOpenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued onto the main thread; when there is no sending server player, nothing opens.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                SpiritManagementFlow.open(player);
            }
        });
        context.setPacketHandled(true);
    }
}
