// Stand-in for Minecraft's net.minecraft.tags.FluidTags (1.20.1): the vanilla fluid tags, holding the stand-in's fluids.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("water"))
            .add(Fluids.f_76193_, Fluids.f_76192_);
    /** LAVA */
    public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("lava"))
            .add(Fluids.f_76195_, Fluids.f_76194_);
}
