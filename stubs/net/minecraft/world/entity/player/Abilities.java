// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (1.20.1): a player's flight and build abilities (only passed on here).
package net.minecraft.world.entity.player;

public class Abilities {
}
