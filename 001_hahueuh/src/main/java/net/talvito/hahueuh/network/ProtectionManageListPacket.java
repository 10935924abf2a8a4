/*
 * Sends the Protect entries and their on/off flags from server to client and opens
 * ProtectionManageScreen with the packet on the client's main thread. On the wire a single leading
 * count comes first. Each row then follows as a string with its boolean directly after it, so the
 * two lists travel interleaved rather than one after the other.
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.ProtectionManageScreen;

/**
 * Server → client: open the Protect management window. {@code entries[i]} is an entry and
 * {@code enabled[i]} its toggle state, as parallel lists.
 */
public class ProtectionManageListPacket {

    private final List<String> entries;
    private final List<Boolean> enabled;

    public ProtectionManageListPacket(List<String> entries, List<Boolean> enabled) {
        this.entries = entries;
        this.enabled = enabled;
    }

    public ProtectionManageListPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<String> e = new ArrayList<>(size);
        List<Boolean> en = new ArrayList<>(size);
        // Both lists are filled in the same iteration, so index i in entries always lines up with
        // index i in enabled.
        for (int i = 0; i < size; i++) {
            e.add(buf.m_130277_());
            en.add(buf.readBoolean());
        }
        this.entries = e;
        this.enabled = en;
    }

    public List<String> entries() {
        return entries;
    }

    public List<Boolean> enabled() {
        return enabled;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entries.size());
        // Only entries.size() drives the loop, so enabled must hold at least that many values. For
        // entries ["a","b"] and enabled [true,false], the buffer gets 2, "a", true, "b", false.
        for (int i = 0; i < entries.size(); i++) {
            buf.m_130070_(entries.get(i));
            buf.writeBoolean(enabled.get(i));
        }
    }

    public static void handle(ProtectionManageListPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ProtectionManageScreen.open(packet)));
        context.setPacketHandled(true);
    }
}
