package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.PhoenixReviveScreen;

/**
 * Server → client: the Phoenix revived the player; open the destination window with the player's
 * spawn position.
 */
public class PhoenixReviveOpenPacket {

    private final int x;
    private final int y;
    private final int z;

    public PhoenixReviveOpenPacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Must read in the same order encode writes: x, y, z.
     */
    public PhoenixReviveOpenPacket(FriendlyByteBuf buf) {
        this.x = buf.m_130242_();
        this.y = buf.m_130242_();
        this.z = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(x);
        buf.m_130130_(y);
        buf.m_130130_(z);
    }

    public static void handle(PhoenixReviveOpenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> PhoenixReviveScreen.open(packet.x, packet.y, packet.z)));
        context.setPacketHandled(true);
    }
}
