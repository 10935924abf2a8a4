/*
 * Sends three integer lists (entity ids, current mana and maximum mana) from server to client.
 * Each list is written by writeList and read back by readList in the same fixed order. The handler
 * then passes all three lists to ClientVisionOfLifeManaState on the client game thread.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server→client: 实体id及其当前/最大法力 */
public class VisionOfLifeManaPacket {
    /**
     * The fields are public, and the lists passed to the constructor are stored as given rather
     * than copied here.
     */
    public final List<Integer> ids;
    public final List<Integer> current;
    public final List<Integer> max;

    public VisionOfLifeManaPacket(List<Integer> ids, List<Integer> current, List<Integer> max) {
        this.ids = ids;
        this.current = current;
        this.max = max;
    }

    /**
     * The reads follow the same ids, current, max order as encode; swapping either side would
     * misassign values with no error raised.
     */
    public VisionOfLifeManaPacket(FriendlyByteBuf buf) {
        this.ids = readList(buf);
        this.current = readList(buf);
        this.max = readList(buf);
    }

    /**
     * Reads a count and then that many integers, so a zero count returns an empty list.
     */
    private static List<Integer> readList(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        List<Integer> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(buf.m_130242_());
        return list;
    }

    /**
     * Each list carries its own count, so the three lengths are not checked against each other and
     * arrive exactly as decoded.
     */
    private static void writeList(FriendlyByteBuf buf, List<Integer> list) {
        buf.m_130130_(list.size());
        for (int v : list) buf.m_130130_(v);
    }

    public void encode(FriendlyByteBuf buf) {
        writeList(buf, ids);
        writeList(buf, current);
        writeList(buf, max);
    }

    public static void handle(VisionOfLifeManaPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientVisionOfLifeManaState.set(pkt.ids, pkt.current, pkt.max)
        ));
        c.setPacketHandled(true);
    }
}
