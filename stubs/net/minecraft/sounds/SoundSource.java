// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (1.20.1): sound categories.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS }
