/*
 * Sends a list of entity ids from server to client. On the client thread the whole list goes to
 * ClientSwiftRunningState.setClimbing, and only on the client distribution.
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
 * Server → client: the entity ids of every player whose wall climb the server accepted.
 */
public class SwiftRunningClimbPacket {

    private final List<Integer> entityIds;

    public SwiftRunningClimbPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    /**
     * Mirrors encode: a count, then one id each.
     */
    public SwiftRunningClimbPacket(FriendlyByteBuf buf) {
        // The count comes first so the reader knows how many ids follow; a count of 0 gives an
        // empty list.
        int count = buf.m_130242_();
        this.entityIds = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entityIds.add(buf.m_130242_());
        }
    }

    /**
     * Writes the size and then each id in list order, which the buffer constructor reads back in
     * the same order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int id : entityIds) {
            buf.m_130130_(id);
        }
    }

    public static void handle(SwiftRunningClimbPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The nested supplier is only run on the client, so a dedicated server never has to load
        // the client state class.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSwiftRunningState.setClimbing(packet.entityIds)));
        context.setPacketHandled(true);
    }
}
