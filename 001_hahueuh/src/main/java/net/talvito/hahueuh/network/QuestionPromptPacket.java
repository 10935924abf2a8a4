/*
 * Carries a question id and an asker name from server to client and opens QuestionPromptScreen
 * with both on the client's main thread. The two strings are written and read in the same order,
 * id first; swapping either side would hand the screen the name as the id.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.client.gui.QuestionPromptScreen;

/**
 * Server → client: opens the question prompt for {@code questionId}, naming who asked it.
 */
public class QuestionPromptPacket {

    private final String questionId;
    private final String askerName;

    public QuestionPromptPacket(String questionId, String askerName) {
        this.questionId = questionId;
        this.askerName = askerName;
    }

    public QuestionPromptPacket(FriendlyByteBuf buf) {
        this.questionId = buf.m_130277_();
        this.askerName = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(questionId);
        buf.m_130070_(askerName);
    }

    public static void handle(QuestionPromptPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The screen opens only on the client dist; elsewhere the queued task does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> QuestionPromptScreen.open(packet.questionId, packet.askerName)));
        context.setPacketHandled(true);
    }
}
