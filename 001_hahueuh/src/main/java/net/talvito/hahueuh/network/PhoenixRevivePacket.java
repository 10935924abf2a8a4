package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.Phoenix;

/**
 * Client → server: the block the revived player chose to stand up at.
 */
public class PhoenixRevivePacket {

    private final int x;
    private final int y;
    private final int z;

    public PhoenixRevivePacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Must read in the same order encode writes: x, y, z.
     */
    public PhoenixRevivePacket(FriendlyByteBuf buf) {
        this.x = buf.m_130242_();
        this.y = buf.m_130242_();
        this.z = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(x);
        buf.m_130130_(y);
        buf.m_130130_(z);
    }

    public static void handle(PhoenixRevivePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                // Phoenix checks the coordinates itself; only its own spawn is taken as sent.
                Phoenix.resolveRevive(player, packet.x, packet.y, packet.z);
            }
        });
        context.setPacketHandled(true);
    }
}
