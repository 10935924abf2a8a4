// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundGameEventPacket (1.20.1): tells the client of a game state change.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(Type event, float param) implements Packet<Object> {
    /** WIN_GAME: with 0, the client leaves the old dimension without the credits. */
    public static final Type f_132157_ = new Type();

    public record Type() {
    }
}
