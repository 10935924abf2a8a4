// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType (1.20.1): the fixed traits of a kind of dimension.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

/**
 * fixedTime (f_63854_), hasSkyLight (f_63856_), hasCeiling (f_63857_), ultraWarm (f_63858_),
 * natural (f_63859_), coordinateScale (f_63860_), bedWorks (f_63862_), respawnAnchorWorks (f_63863_),
 * minY (f_156647_), height (f_156648_), ambientLight (f_63838_).
 */
public record DimensionType(OptionalLong f_63854_, boolean f_63856_, boolean f_63857_, boolean f_63858_, boolean f_63859_,
        double f_63860_, boolean f_63862_, boolean f_63863_, int f_156647_, int f_156648_, float f_63838_) {
    /** The overworld's traits. */
    public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0, true, false, -64, 384, 0.0F);
    /** The nether's traits. */
    public static final DimensionType NETHER = new DimensionType(OptionalLong.of(18000L), false, true, true, false, 8.0, false, true, 0, 256, 0.1F);
    /** The end's traits. */
    public static final DimensionType END = new DimensionType(OptionalLong.of(6000L), false, false, false, false, 1.0, false, false, 0, 256, 0.0F);

    /** hasFixedTime: the sun does not move there */
    public boolean m_63967_() {
        return f_63854_.isPresent();
    }
}
