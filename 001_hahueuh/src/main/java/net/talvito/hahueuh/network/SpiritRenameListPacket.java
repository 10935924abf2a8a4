package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.SpiritRenameScreen;

/**
 * Server → client: open the spirit rename window with the names of the spirits that may be
 * renamed, in the order the server remembered them.
 */
public class SpiritRenameListPacket {

    private final List<String> names;

    public SpiritRenameListPacket(List<String> names) {
        this.names = names;
    }

    /**
     * Mirrors encode: a count, then one name each.
     */
    public SpiritRenameListPacket(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        this.names = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            names.add(buf.m_130277_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(names.size());
        for (String name : names) {
            buf.m_130070_(name);
        }
    }

    public static void handle(SpiritRenameListPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SpiritRenameScreen.open(packet.names)));
        context.setPacketHandled(true);
    }
}
