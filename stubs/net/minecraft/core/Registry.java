// Stand-in for Minecraft's net.minecraft.core.Registry (1.20.1): a registry of game objects, looked up by key both ways.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** getKey: the key the value is registered under, or null */
    ResourceLocation m_7981_(T value);

    /** get: the value under that key, or the registry's default (or null) */
    T m_7745_(ResourceLocation key);

    /** containsKey */
    boolean m_7804_(ResourceLocation key);
}
