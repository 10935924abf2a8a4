// Stand-in for Minecraft's net.minecraft.world.level.GameType (1.20.1): game modes.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
