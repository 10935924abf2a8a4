/*
 * Sends a player's Spirit list from server to client and opens SpiritManageScreen with the packet
 * on the client's main thread; the screen reads it through the four accessors. The wire form has
 * three parts in fixed order. First comes a count and that many string-and-ordinal pairs, then the
 * abilityLocks long, then a second count with that many stat values.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.SpiritManageScreen;

/**
 * Server → client: open the Spirit management window. {@code entries} and {@code namedOrdinals} are
 * parallel lists, {@code abilityLocks} is a bitmask and {@code stats} a list of stat values.
 */
public class SpiritManageListPacket {

    private final List<String> entries;
    private final List<Integer> namedOrdinals;
    private final long abilityLocks;
    private final List<Integer> stats;

    /**
     * namedOrdinals must have at least as many elements as entries, because encode indexes it
     * inside the loop over entries.
     */
    public SpiritManageListPacket(List<String> entries, List<Integer> namedOrdinals, long abilityLocks,
            List<Integer> stats) {
        this.entries = entries;
        this.namedOrdinals = namedOrdinals;
        this.abilityLocks = abilityLocks;
        this.stats = stats;
    }

    public SpiritManageListPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<String> e = new ArrayList<>(size);
        List<Integer> n = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            e.add(buf.m_130277_());
            n.add(buf.m_130242_());
        }
        this.entries = e;
        this.namedOrdinals = n;
        // abilityLocks sits between the two counted sections, so it must be read after the pairs
        // and before the stat count.
        this.abilityLocks = buf.readLong();
        int statCount = buf.m_130242_();
        List<Integer> s = new ArrayList<>(statCount);
        for (int j = 0; j < statCount; j++) {
            s.add(buf.m_130242_());
        }
        this.stats = s;
    }

    public List<String> entries() {
        return entries;
    }

    public List<Integer> namedOrdinals() {
        return namedOrdinals;
    }

    public long abilityLocks() {
        return abilityLocks;
    }

    public List<Integer> stats() {
        return stats;
    }

    public void encode(FriendlyByteBuf buf) {
        // For entries ["a","b"], ordinals [0,3], locks L and stats [5], the buffer receives 2,
        // "a", 0, "b", 3, L, 1, 5.
        buf.m_130130_(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            buf.m_130070_(entries.get(i));
            buf.m_130130_(namedOrdinals.get(i));
        }
        buf.writeLong(abilityLocks);
        buf.m_130130_(stats.size());
        for (int s : stats) {
            buf.m_130130_(s);
        }
    }

    public static void handle(SpiritManageListPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SpiritManageScreen.open(packet)));
        context.setPacketHandled(true);
    }
}
