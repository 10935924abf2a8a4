// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (1.20.1): a biome, with its base temperature.
package net.minecraft.world.level.biome;

public final class Biome {
    private final float baseTemperature;

    /** A biome of that base temperature (plains 0.8, nether wastes 2.0, the end 0.5, snowy plains 0.0). */
    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    /** getBaseTemperature */
    public float m_47554_() {
        return baseTemperature;
    }
}
