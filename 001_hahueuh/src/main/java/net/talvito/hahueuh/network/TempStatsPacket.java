/*
 * Sends a list of integer bonuses from server to client. The buffer constructor reads a count and
 * then that many values, mirroring encode, and the handler stores the decoded list in
 * ClientTempStats on the client's game thread.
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
 * 服务端 → 客户端：同步临时属性加成，
 * 客户端存入 {@link ClientTempStats}。
 */
public class TempStatsPacket {

    private final List<Integer> bonuses;

    public TempStatsPacket(List<Integer> bonuses) {
        this.bonuses = bonuses;
    }

    public TempStatsPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.bonuses = new ArrayList<>(size);
        // An empty list travels as a bare zero count and decodes to an empty list.
        for (int i = 0; i < size; i++) bonuses.add(buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(bonuses.size());
        for (int v : bonuses) buf.m_130130_(v);
    }

    public static void handle(TempStatsPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The inner supplier runs only on the client side, so a dedicated server receiving this
        // packet just marks it handled.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientTempStats.set(pkt.bonuses)
        ));
        c.setPacketHandled(true);
    }
}
