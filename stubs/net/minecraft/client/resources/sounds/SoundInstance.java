// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (1.20.1): one sound to be played on the client.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
