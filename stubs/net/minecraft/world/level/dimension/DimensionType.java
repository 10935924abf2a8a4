// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType (1.20.1): the fixed traits of a kind of dimension.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

/** fixedTime (f_63854_), hasSkyLight (f_63856_), hasCeiling (f_63857_), minY (f_156647_), height (f_156648_). */
public record DimensionType(OptionalLong f_63854_, boolean f_63856_, boolean f_63857_, int f_156647_, int f_156648_) {
    /** The overworld's traits. */
    public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty(), true, false, -64, 384);
    /** The nether's traits. */
    public static final DimensionType NETHER = new DimensionType(OptionalLong.of(18000L), false, true, 0, 256);
    /** The end's traits. */
    public static final DimensionType END = new DimensionType(OptionalLong.of(6000L), false, false, 0, 256);

    /** hasFixedTime: the sun does not move there */
    public boolean m_63967_() {
        return f_63854_.isPresent();
    }
}
