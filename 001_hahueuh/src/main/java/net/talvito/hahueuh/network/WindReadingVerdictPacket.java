/*
 * Sends one entity id, a truth flag and a duration in ticks from server to client. The client
 * turns the relative duration into an absolute expiry tick on its own level clock. The verdict is
 * then recorded in ClientWindReadingState.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server→client: 真伪判定(客户端按到期时刻记录) */
public class WindReadingVerdictPacket {
    private final int entityId;
    private final boolean truthful;
    private final int durationTicks; // 持续时长(游戏刻)

    public WindReadingVerdictPacket(int entityId, boolean truthful, int durationTicks) {
        this.entityId = entityId;
        this.truthful = truthful;
        this.durationTicks = durationTicks;
    }

    /**
     * The fields are read in the order encode writes them: id, flag, duration.
     */
    public WindReadingVerdictPacket(FriendlyByteBuf buf) {
        this.entityId = buf.m_130242_();
        this.truthful = buf.readBoolean();
        this.durationTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.writeBoolean(truthful);
        buf.m_130130_(durationTicks);
    }

    public static void handle(WindReadingVerdictPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> {
                    ClientLevel level = Minecraft.m_91087_().f_91073_;
                    // With no client level loaded there is no clock to measure from, so the
                    // verdict is dropped.
                    if (level == null) return;
                    // Example: a level time of 1000 plus durationTicks 60 gives expireTick 1060.
                    // The sum is computed as a long, so a large int duration does not overflow.
                    long expireTick = level.m_46467_() + pkt.durationTicks;
                    ClientWindReadingState.addVerdict(pkt.entityId, pkt.truthful, expireTick);
                }
        ));
        c.setPacketHandled(true);
    }
}
