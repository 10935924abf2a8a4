/*
 * Carries a list of packed longs and a tick count from server to client and hands both to
 * ClientDraftsState on the client's main thread. The wire form is a count written with m_130130_,
 * then that many raw longs, then the duration. The buffer constructor reads the same fields in the
 * same order, so both sides must change together.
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
 * Server -> client: sets the Drafts trail, a list of packed positions shown for {@code durationTicks}.
 */
public class DraftsTrailPacket {

    private final List<Long> packedPositions;
    private final int durationTicks;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public DraftsTrailPacket(List<Long> packedPositions, int durationTicks) {
        this.packedPositions = packedPositions;
        this.durationTicks = durationTicks;
    }

    public DraftsTrailPacket(FriendlyByteBuf buf) {
        // The count comes first so the loop knows how many longs follow; an empty trail is sent as
        // a count of zero with no longs after it.
        int count = buf.m_130242_();
        this.packedPositions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            packedPositions.add(buf.readLong());
        }
        this.durationTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(packedPositions.size());
        for (long packed : packedPositions) {
            buf.writeLong(packed);
        }
        buf.m_130130_(durationTicks);
    }

    public static void handle(DraftsTrailPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientDraftsState.set(packet.packedPositions, packet.durationTicks)));
        context.setPacketHandled(true);
    }
}
