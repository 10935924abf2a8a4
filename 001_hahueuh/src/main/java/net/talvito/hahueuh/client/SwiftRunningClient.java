/*
 * Runs at the end of each client tick. It refreshes ClientSwiftRunningState, sends a packet to the
 * server only when SwiftRunning.canClimb changes for the local player, and advances the tilts by
 * one configured step. With no world or player, the state is cleared instead.
 */
package net.talvito.hahueuh.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.ConfigDivineProtection;
import net.talvito.hahueuh.SwiftRunning;
import net.talvito.hahueuh.network.ClientSwiftRunningState;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SwiftRunningClimbStatePacket;

@Mod.EventBusSubscriber(modid = "hahueuh", value = Dist.CLIENT)
public final class SwiftRunningClient {
    /**
     * The last climbing value sent to the server. It is reset to false when the world or player is
     * gone, so after rejoining a true value is sent again on the first climbing tick.
     */
    private static boolean reportedClimbing;

    private SwiftRunningClient() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (minecraft.f_91073_ == null || player == null) {
            ClientSwiftRunningState.clear();
            reportedClimbing = false;
            return;
        }
        // While this check is true, nothing is updated or sent, and reportedClimbing keeps its
        // value.
        if (minecraft.m_91104_()) {
            return;
        }

        // Recomputed every tick: it is armed only while the f_92089_ key reports true and the
        // player's f_19862_ is true.
        ClientSwiftRunningState.setClimbArmed(minecraft.f_91066_.f_92089_.m_90857_() && player.f_19862_);

        boolean climbing = SwiftRunning.canClimb(player);
        // Only changes go out: twenty climbing ticks in a row send one true packet, and then one
        // false packet when climbing stops.
        if (climbing != reportedClimbing) {
            reportedClimbing = climbing;
            ModNetworking.CHANNEL.sendToServer(new SwiftRunningClimbStatePacket(climbing));
        }

        // Math.max keeps the divisor at least 1, so a config of 0 gives a step of 1, and 20 gives
        // 0.05 per tick.
        int ticks = Math.max(1, ConfigDivineProtection.SWIFT_RUNNING_TILT_TICKS.get());
        ClientSwiftRunningState.advanceTilts(1f / ticks);
    }
}
