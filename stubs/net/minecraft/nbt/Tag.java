// Stand-in for Minecraft's net.minecraft.nbt.Tag (1.20.1): the common face of every NBT value.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    /** Matches any of the numeric types 1..6 in contains(key, type). */
    int TAG_ANY_NUMERIC = 99;

    /** getId: this tag's type byte (one of the TAG_* constants) */
    byte m_7060_();

    /** copy: a deep copy */
    Tag m_6426_();

    /** getAsString: the plain value for a string tag, the SNBT text otherwise */
    default String m_7916_() { return toString(); }
}
