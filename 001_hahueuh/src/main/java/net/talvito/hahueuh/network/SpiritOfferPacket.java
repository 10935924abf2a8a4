/*
 * Carries a Spirit's name and two integers from server to client, where the handler opens
 * SpiritOfferScreen with them on the client's main thread. The string goes first and school goes
 * before rank, both in encode and in the buffer constructor.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.SpiritOfferScreen;

/**
 * Server → client: open the Spirit offer window with the offered Spirit's name, school and rank.
 */
public class SpiritOfferPacket {

    private final String spiritName;
    private final int school;
    private final int rank;

    public SpiritOfferPacket(String spiritName, int school, int rank) {
        this.spiritName = spiritName;
        this.school = school;
        this.rank = rank;
    }

    public SpiritOfferPacket(FriendlyByteBuf buf) {
        this.spiritName = buf.m_130277_();
        this.school = buf.m_130242_();
        this.rank = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(spiritName);
        buf.m_130130_(school);
        buf.m_130130_(rank);
    }

    public static void handle(SpiritOfferPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // DistExecutor limits the call to the client, so the screen class is only reached on the
        // side that has it.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SpiritOfferScreen.open(packet.spiritName, packet.school, packet.rank)));
        context.setPacketHandled(true);
    }
}
