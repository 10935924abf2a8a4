// Stand-in for Minecraft's net.minecraft.nbt.IntArrayTag (1.20.1): an int[] tag (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.StringJoiner;

public final class IntArrayTag implements Tag {
    private int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    /** getAsIntArray: the live array */
    public int[] m_128648_() { return data; }

    public int size() { return data.length; }

    /** getId */
    @Override public byte m_7060_() { return TAG_INT_ARRAY; }
    /** copy */
    @Override public IntArrayTag m_6426_() { return new IntArrayTag(data.clone()); }

    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }

    @Override public String toString() {
        StringJoiner out = new StringJoiner(",", "[I;", "]");
        for (int v : data) out.add(Integer.toString(v));
        return out.toString();
    }
}
