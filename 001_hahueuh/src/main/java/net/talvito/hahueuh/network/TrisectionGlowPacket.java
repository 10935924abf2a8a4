/*
 * Sends a group of UUIDs, each with an x, y, z position, from server to client. There
 * ClientTrisectionGlowState receives them as four parallel lists. Each entry is written as one
 * record, a UUID followed by three doubles, and decoding reads that same record layout once per
 * entry after the leading count.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TrisectionGlowPacket {
    /**
     * The lists are parallel: index i of xs, ys and zs belongs to members.get(i).
     */
    private final List<UUID> members;
    private final List<Double> xs;
    private final List<Double> ys;
    private final List<Double> zs;

    public TrisectionGlowPacket(List<UUID> members, List<Double> xs, List<Double> ys, List<Double> zs) {
        this.members = members;
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
    }

    public TrisectionGlowPacket(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        members = new ArrayList<>(n);
        xs = new ArrayList<>(n);
        ys = new ArrayList<>(n);
        zs = new ArrayList<>(n);
        // Example: two members decode as a count of 2, then two records, each a UUID and three
        // 8-byte doubles.
        for (int i = 0; i < n; i++) {
            members.add(buf.m_130259_());
            xs.add(buf.readDouble());
            ys.add(buf.readDouble());
            zs.add(buf.readDouble());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(members.size());
        // The loop runs to members.size(), so xs, ys and zs must hold at least that many entries
        // or get throws, and any extra entries are not sent.
        for (int i = 0; i < members.size(); i++) {
            buf.m_130077_(members.get(i));
            buf.writeDouble(xs.get(i));
            buf.writeDouble(ys.get(i));
            buf.writeDouble(zs.get(i));
        }
    }

    public static void handle(TrisectionGlowPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The state update is queued for the client game thread and skipped on a server.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientTrisectionGlowState.set(
                        pkt.members, pkt.xs, pkt.ys, pkt.zs)
        ));
        c.setPacketHandled(true);
    }
}
