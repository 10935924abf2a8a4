/*
 * Carries a target name and message text from a client to the server, where the handler passes
 * them with the sending player to Telepathy.send. Decoding reads the two strings in the same order
 * encode writes them.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.Telepathy;

public class TelepathySendPacket {

    private final String target;
    private final String message;

    public TelepathySendPacket(String target, String message) {
        this.target = target;
        this.message = message;
    }

    // 解码
    public TelepathySendPacket(FriendlyByteBuf buf) {
        this.target = buf.m_130277_();
        // Both sides pass 512 for the message but no limit for the target, so each pair of calls
        // must change together.
        this.message = buf.m_130136_(512);
    }

    // 编码
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(target);
        buf.m_130072_(message, 512);
    }

    // 服务端处理
    public static void handle(TelepathySendPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            // There is no sender when the packet did not come from a client, and then nothing is
            // sent.
            if (sender != null) {
                Telepathy.send(sender, pkt.target, pkt.message);
            }
        });
        c.setPacketHandled(true);
    }
}
