// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket (1.20.1): tells the client its player's abilities.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundPlayerAbilitiesPacket(net.minecraft.world.entity.player.Abilities abilities) implements Packet<Object> {
}
