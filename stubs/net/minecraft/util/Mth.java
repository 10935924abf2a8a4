// Stand-in for Minecraft's net.minecraft.util.Mth (1.20.1): small math helpers.
package net.minecraft.util;

/**
 * Here sin and cos call Math directly. Minecraft's Mth reads them from a 65536-entry lookup table,
 * so its results can differ slightly.
 */
public final class Mth {
    /** clamp(int) */
    public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }

    /** clamp(float) */
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    /** clamp(double) */
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    /** floor(double) */
    public static int m_14107_(double value) { return (int) Math.floor(value); }

    /** lerp(float): start + delta * (end - start) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /** sin(float radians) */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    /** cos(float radians) */
    public static float m_14089_(float radians) { return (float) Math.cos(radians); }

    /** atan2(y, x) */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    /** wrapDegrees(float): into [-180, 180) */
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** randomBetweenInclusive: min..max, both included */
    public static int m_216271_(RandomSource random, int min, int max) { return random.m_188503_(max - min + 1) + min; }
}
