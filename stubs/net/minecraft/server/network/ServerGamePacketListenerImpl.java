// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (1.20.1): a player's connection; game packets are not delivered.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    /** player */
    public ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** send: the stand-in's client keeps its state through the mod's channel, so game packets go nowhere. */
    public void m_9829_(Packet<?> packet) {
    }

    /** teleport: moves the player and tells its client. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_6034_(x, y, z);
        f_9743_.m_146922_(yRot);
        f_9743_.m_146926_(xRot);
    }
}
