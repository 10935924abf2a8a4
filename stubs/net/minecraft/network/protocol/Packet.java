// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (1.20.1): a message on the game connection.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
