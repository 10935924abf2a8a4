// Stand-in for Minecraft's net.minecraft.core.registries.Registries (1.20.1): registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class Registries {
    /** DIMENSION */
    public static final ResourceKey<net.minecraft.core.Registry<Level>> f_256858_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));

    private Registries() {
    }
}
