// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig: a registered config spec; Type names its kind.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ForgeConfigSpec spec) {
    public enum Type { COMMON }

    public ForgeConfigSpec getSpec() {
        return spec;
    }
}
