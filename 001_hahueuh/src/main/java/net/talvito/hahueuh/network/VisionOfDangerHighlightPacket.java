/*
 * Writes a count and then each integer id, and decodes them back in the same order. On the client
 * game thread, the handler passes the resulting list to ClientVisionOfDangerHighlightState.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server→client: 危险视野高亮实体id列表 */
public class VisionOfDangerHighlightPacket {
    private final List<Integer> entityIds;

    public VisionOfDangerHighlightPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public VisionOfDangerHighlightPacket(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        this.entityIds = new ArrayList<>(n);
        // The count comes from the sender; a zero count yields an empty list, which still reaches
        // the client state.
        for (int i = 0; i < n; i++) entityIds.add(buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int id : entityIds) buf.m_130130_(id);
    }

    public static void handle(VisionOfDangerHighlightPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Runs only on the client side, so a server receiving this packet does nothing beyond
        // marking it handled.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientVisionOfDangerHighlightState.set(pkt.entityIds)
        ));
        c.setPacketHandled(true);
    }
}
