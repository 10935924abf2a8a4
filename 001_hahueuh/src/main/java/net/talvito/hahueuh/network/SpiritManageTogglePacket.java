/*
 * Carries two integers and a flag from client to server, where the handler passes them with the
 * sending player to SpiritManageManagement.toggleAbility on the server thread. namedOrdinal,
 * abilityIndex and enabled are written and read in that order. If either side changed the order,
 * the two integers would silently swap roles.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.SpiritManagement;

/**
 * Client → server: turn one ability on or off, addressed by {@code namedOrdinal} and {@code abilityIndex}.
 */
public class SpiritManageTogglePacket {

    private final int namedOrdinal;
    private final int abilityIndex;
    private final boolean enabled;

    public SpiritManageTogglePacket(int namedOrdinal, int abilityIndex, boolean enabled) {
        this.namedOrdinal = namedOrdinal;
        this.abilityIndex = abilityIndex;
        this.enabled = enabled;
    }

    public SpiritManageTogglePacket(FriendlyByteBuf buf) {
        this.namedOrdinal = buf.m_130242_();
        this.abilityIndex = buf.m_130242_();
        this.enabled = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(namedOrdinal);
        buf.m_130130_(abilityIndex);
        buf.writeBoolean(enabled);
    }

    public static void handle(SpiritManageTogglePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The work is queued so toggleAbility runs on the server thread rather than the
            // network thread; with no sending player nothing is changed.
            if (player != null) {
                SpiritManagement.toggleAbility(player, packet.namedOrdinal, packet.abilityIndex, packet.enabled);
            }
        });
        context.setPacketHandled(true);
    }
}
