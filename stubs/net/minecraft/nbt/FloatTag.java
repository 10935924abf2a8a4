// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (1.20.1): a float tag.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    FloatTag(float v) {
        super(TAG_FLOAT, v);
    }

    /** valueOf */
    public static FloatTag m_128566_(float v) {
        return new FloatTag(v);
    }
}
