// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (1.20.1): one class for the byte, short, int, long, float and double tags.
package net.minecraft.nbt;

import java.util.Objects;

public class NumericTag implements Tag {
    private final byte id;
    private final Number data;

    NumericTag(byte id, Number data) {
        this.id = id;
        this.data = Objects.requireNonNull(data);
    }

    static NumericTag ofByte(byte v) { return new NumericTag(TAG_BYTE, v); }
    static NumericTag ofShort(short v) { return new NumericTag(TAG_SHORT, v); }
    static NumericTag ofInt(int v) { return new NumericTag(TAG_INT, v); }
    static NumericTag ofLong(long v) { return new NumericTag(TAG_LONG, v); }
    static NumericTag ofFloat(float v) { return new FloatTag(v); }
    static NumericTag ofDouble(double v) { return new DoubleTag(v); }

    private boolean floating() { return id == TAG_FLOAT || id == TAG_DOUBLE; }

    /** getAsLong */
    public long m_7046_() { return floating() ? (long) Math.floor(data.doubleValue()) : data.longValue(); }
    /** getAsInt */
    public int m_7047_() { return floating() ? (int) Math.floor(data.doubleValue()) : data.intValue(); }
    /** getAsShort */
    public short m_7053_() { return (short) m_7047_(); }
    /** getAsByte */
    public byte m_7063_() { return (byte) m_7047_(); }
    /** getAsDouble */
    public double m_7061_() { return data.doubleValue(); }
    /** getAsFloat */
    public float m_7057_() { return data.floatValue(); }

    /** getId */
    @Override public byte m_7060_() { return id; }
    /** copy (numeric tags are immutable) */
    @Override public NumericTag m_6426_() { return this; }

    @Override public boolean equals(Object o) {
        return o instanceof NumericTag t && t.id == id && t.data.equals(data);
    }
    @Override public int hashCode() { return 31 * id + data.hashCode(); }

    @Override public String toString() {
        return switch (id) {
            case TAG_BYTE -> data + "b";
            case TAG_SHORT -> data + "s";
            case TAG_LONG -> data + "L";
            case TAG_FLOAT -> data + "f";
            case TAG_DOUBLE -> data + "d";
            default -> data.toString();
        };
    }
}
