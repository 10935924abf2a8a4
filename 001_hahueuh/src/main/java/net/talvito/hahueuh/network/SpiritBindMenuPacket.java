package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.SpiritBindMenuClient;

/**
 * Server → client: the spirits the player may bind, as display names, and their stats (a fixed
 * number of ints per entry, see SpiritStats), sent just before the bind menu opens.
 */
public class SpiritBindMenuPacket {

    private final List<String> entries;
    private final List<Integer> stats;

    public SpiritBindMenuPacket(List<String> entries, List<Integer> stats) {
        this.entries = entries;
        this.stats = stats;
    }

    /**
     * Mirrors encode: the entry count and names, then the stats count and values.
     */
    public SpiritBindMenuPacket(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        this.entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entries.add(buf.m_130277_());
        }
        int statCount = buf.m_130242_();
        this.stats = new ArrayList<>(statCount);
        for (int i = 0; i < statCount; i++) {
            stats.add(buf.m_130242_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entries.size());
        for (String entry : entries) {
            buf.m_130070_(entry);
        }
        buf.m_130130_(stats.size());
        for (int value : stats) {
            buf.m_130130_(value);
        }
    }

    public List<String> entries() {
        return entries;
    }

    public List<Integer> stats() {
        return stats;
    }

    public static void handle(SpiritBindMenuPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SpiritBindMenuClient.open(packet)));
        context.setPacketHandled(true);
    }
}
