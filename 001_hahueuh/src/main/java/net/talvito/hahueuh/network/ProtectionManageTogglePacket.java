/*
 * Carries a row index and a desired on/off state from client to server. The handler passes them,
 * with the sending player, to ProtectionManagement.toggle on the server thread. The index and the
 * flag are read in the order they are written.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.ProtectionManagement;

/**
 * Client → server: turn one Protect entry on or off. {@code index} is the row's position in the list from
 * {@link ProtectionManageListPacket}.
 */
public class ProtectionManageTogglePacket {

    private final int index;
    private final boolean enabled;

    public ProtectionManageTogglePacket(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    public ProtectionManageTogglePacket(FriendlyByteBuf buf) {
        this.index = buf.m_130242_();
        this.enabled = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(index);
        buf.writeBoolean(enabled);
    }

    public static void handle(ProtectionManageTogglePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is nobody to apply the toggle to, so the queued work
            // does nothing; otherwise the index is passed on exactly as received.
            if (player != null) {
                ProtectionManagement.toggle(player, packet.index, packet.enabled);
            }
        });
        context.setPacketHandled(true);
    }
}
