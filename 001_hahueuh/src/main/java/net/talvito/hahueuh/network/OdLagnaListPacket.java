/*
 * Sends a mode number and a list of text rows from server to client. The handler opens
 * OdLagnaChoiceScreen on the main thread with the whole packet, and the screen reads both values
 * back through mode() and entries().
 */
package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.OdLagnaChoiceScreen;

/**
 * Server → client: open the Od Lagna selection window with the given mode and its rows.
 */
public class OdLagnaListPacket {

    private final int mode;
    private final List<String> entries;

    public OdLagnaListPacket(int mode, List<String> entries) {
        this.mode = mode;
        this.entries = entries;
    }

    public OdLagnaListPacket(FriendlyByteBuf buf) {
        // Mode is read before the row count because encode writes it first; swapping the order on
        // either side would shift every later field.
        this.mode = buf.m_130242_();
        int size = buf.m_130242_();
        List<String> read = new ArrayList<>(size);
        // Rows arrive one string per iteration. A count of zero yields an empty list, and handle
        // still opens the screen.
        for (int i = 0; i < size; i++) {
            read.add(buf.m_130277_());
        }
        this.entries = read;
    }

    public int mode() {
        return mode;
    }

    public List<String> entries() {
        return entries;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(mode);
        buf.m_130130_(entries.size());
        for (String entry : entries) {
            buf.m_130070_(entry);
        }
    }

    public static void handle(OdLagnaListPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> OdLagnaChoiceScreen.open(packet)));
        context.setPacketHandled(true);
    }
}
