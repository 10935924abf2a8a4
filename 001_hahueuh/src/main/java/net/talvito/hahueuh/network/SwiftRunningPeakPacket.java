/*
 * Carries one boolean from server to client, where ClientSwiftRunningState.set receives it on the
 * client thread.
 */
package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: whether the player's Swift Running is at its peak.
 */
public class SwiftRunningPeakPacket {

    private final boolean atPeak;

    public SwiftRunningPeakPacket(boolean atPeak) {
        this.atPeak = atPeak;
    }

    /**
     * Reads the single boolean that encode writes.
     */
    public SwiftRunningPeakPacket(FriendlyByteBuf buf) {
        this.atPeak = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(atPeak);
    }

    public static void handle(SwiftRunningPeakPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The double supplier runs only on the client distribution, so the client state class is
        // never touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSwiftRunningState.set(packet.atPeak)));
        context.setPacketHandled(true);
    }
}
