// Stand-in for Minecraft's net.minecraft.core.Registry (1.20.1): a registry of game objects.
package net.minecraft.core;

public interface Registry<T> {
}
