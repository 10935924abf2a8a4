/*
 * Carries one boolean from client to server and passes it, on the server thread, to
 * SwiftRunning.setClimbing for the sender.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SwiftRunning;

/**
 * Client → server: whether the client sees its player climbing a wall; sent only on change.
 */
public class SwiftRunningClimbStatePacket {

    private final boolean climbing;

    public SwiftRunningClimbStatePacket(boolean climbing) {
        this.climbing = climbing;
    }

    /**
     * Reads the single boolean that encode writes; both sides must stay one boolean.
     */
    public SwiftRunningClimbStatePacket(FriendlyByteBuf buf) {
        this.climbing = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(climbing);
    }

    public static void handle(SwiftRunningClimbStatePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued so that SwiftRunning is only touched from the main thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A missing sender, for example when this arrives on a client, leaves the climb state
            // unchanged.
            if (player != null) {
                SwiftRunning.setClimbing(player, packet.climbing);
            }
        });
        context.setPacketHandled(true);
    }
}
