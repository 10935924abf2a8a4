// Stand-in for Minecraft's net.minecraft.nbt.NbtUtils (1.20.1): UUID <-> int-array tag helpers.
package net.minecraft.nbt;

import java.util.UUID;

public final class NbtUtils {
    /** createUUID: four ints, most significant first */
    public static IntArrayTag m_129226_(UUID id) {
        long most = id.getMostSignificantBits(), least = id.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** loadUUID: reads a four-int array tag; throws IllegalArgumentException for anything else */
    public static UUID m_129233_(Tag tag) {
        if (!(tag instanceof IntArrayTag t)) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type " + Tag.TAG_INT_ARRAY
                    + ", but found " + (tag == null ? "null" : tag.m_7060_()) + ".");
        }
        int[] a = t.m_128648_();
        if (a.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
