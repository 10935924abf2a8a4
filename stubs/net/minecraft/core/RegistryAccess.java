// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (1.20.1): access to a server's registries; the stand-in's registries are the built-in ones.
package net.minecraft.core;

public interface RegistryAccess {
    /** The built-in registries (BuiltInRegistries / ForgeRegistries). */
    RegistryAccess BUILT_IN = new RegistryAccess() { };
}
