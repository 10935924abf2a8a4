/*
 * Sends the ids of the entities the Finger highlights from server to client, where the handler
 * passes them to ClientFingerHighlightState on the main thread. The leading count and each id go
 * through m_130130_ on write and m_130242_ on read, in matching order.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client: sets the entities currently highlighted by the Finger.
 */
public class FingerHighlightPacket {

    private final List<Integer> entityIds;

    public FingerHighlightPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public FingerHighlightPacket(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        this.entityIds = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entityIds.add(buf.m_130242_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int id : entityIds) {
            buf.m_130130_(id);
        }
    }

    public static void handle(FingerHighlightPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the update off the network thread, and DistExecutor makes the call
        // only on the client, so a dedicated server does not reach the client-side state class.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientFingerHighlightState.set(packet.entityIds)));
        context.setPacketHandled(true);
    }
}
