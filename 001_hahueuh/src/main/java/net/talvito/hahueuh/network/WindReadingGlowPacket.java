/*
 * Encodes a list of entity ids as a count followed by each id and decodes it in the same order. On
 * the client game thread, the handler gives the list to ClientWindReadingState.setDetected.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server→client: 探知到的实体id列表 */
public class WindReadingGlowPacket {
    private final List<Integer> entityIds;

    public WindReadingGlowPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public WindReadingGlowPacket(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        this.entityIds = new ArrayList<>(n);
        // A zero count decodes to an empty list, which is still passed to setDetected.
        for (int i = 0; i < n; i++) entityIds.add(buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int id : entityIds) buf.m_130130_(id);
    }

    public static void handle(WindReadingGlowPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Runs only on the client side, so on a server the packet is just marked handled.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientWindReadingState.setDetected(pkt.entityIds)
        ));
        c.setPacketHandled(true);
    }
}
