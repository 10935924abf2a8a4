// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids (1.20.1): the vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid("empty", false);
    /** WATER (still source) */
    public static final Fluid f_76193_ = new Fluid("water", true);
    /** FLOWING_WATER */
    public static final Fluid f_76192_ = new Fluid("flowing_water", false);
    /** LAVA (still source) */
    public static final Fluid f_76195_ = new Fluid("lava", true);
    /** FLOWING_LAVA */
    public static final Fluid f_76194_ = new Fluid("flowing_lava", false);
}
