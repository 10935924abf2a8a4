// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundLevelEventPacket (1.20.1): tells the client of a level event (sound or particles).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundLevelEventPacket(int type, net.minecraft.core.BlockPos pos, int data, boolean global) implements Packet<Object> {
}
