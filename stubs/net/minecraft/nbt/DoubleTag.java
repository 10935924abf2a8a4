// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (1.20.1): a double tag.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    DoubleTag(double v) {
        super(TAG_DOUBLE, v);
    }

    /** valueOf */
    public static DoubleTag m_128500_(double v) {
        return new DoubleTag(v);
    }
}
