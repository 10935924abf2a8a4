// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (1.20.1): the vanilla particle kinds the mod names.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these seven kinds exist here, unlike the game, which defines many more.
 */
public class ParticleTypes {
    /** FLAME */
    public static final SimpleParticleType f_123744_ = register("flame");
    /** POOF */
    public static final SimpleParticleType f_123759_ = register("poof");
    /** SQUID_INK */
    public static final SimpleParticleType f_123765_ = register("squid_ink");
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = register("splash");
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = register("cloud");
    /** ENCHANT */
    public static final SimpleParticleType f_123809_ = register("enchant");
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = register("snowflake");

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
