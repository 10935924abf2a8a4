/*
 * Carries one boolean from client to server and hands it, on the server thread, to
 * WindReading.handleAnswer for the player who sent it.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.WindReading;

/**
 * Client → server: the player's yes or no to the question Wind Reading put to them.
 */
public class QuestionAnswerPacket {

    private final boolean yes;

    public QuestionAnswerPacket(boolean yes) {
        this.yes = yes;
    }

    /**
     * Reads the single boolean that encode writes; the packet holds nothing else.
     */
    public QuestionAnswerPacket(FriendlyByteBuf buf) {
        this.yes = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(yes);
    }

    public static void handle(QuestionAnswerPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued to run on the main thread instead of the network thread that delivers the packet.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means no server player sent this, and the answer is dropped.
            if (player != null) {
                WindReading.handleAnswer(player, packet.yes);
            }
        });
        context.setPacketHandled(true);
    }
}
