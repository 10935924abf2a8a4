/*
 * Sends the ids of the entities glowing for the Sword Saint from server to client, where
 * ClientSwordSaintGlowState.set receives them on the client's main thread. The list goes out as a
 * count and then each id, both through m_130130_. It is read back with m_130242_ in the same
 * shape.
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
 * Server → client: sets the entities glowing for the Sword Saint.
 */
public class SwordSaintGlowPacket {

    private final List<Integer> entityIds;

    public SwordSaintGlowPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public SwordSaintGlowPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.entityIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            entityIds.add(buf.m_130242_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int id : entityIds) {
            buf.m_130130_(id);
        }
    }

    public static void handle(SwordSaintGlowPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The packet is marked handled once the work is queued; the state update itself runs
        // inside that queued task.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSwordSaintGlowState.set(packet.entityIds)));
        context.setPacketHandled(true);
    }
}
