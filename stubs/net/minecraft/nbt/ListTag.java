// Stand-in for Minecraft's net.minecraft.nbt.ListTag (1.20.1): an ordered list of tags all of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    /** The element type; 0 while the list is empty. */
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }

    private ListTag(List<Tag> list, byte type) {
        this.list = list;
        this.type = type;
    }

    /** An element may join when the list is empty or holds its type; an end tag never. */
    private boolean updateType(Tag tag) {
        if (tag.m_7060_() == TAG_END) return false;
        if (type == TAG_END) {
            type = tag.m_7060_();
            return true;
        }
        return type == tag.m_7060_();
    }

    private UnsupportedOperationException mismatch(Tag tag) {
        return new UnsupportedOperationException(
                String.format("Trying to add tag of type %d to list of type %d", tag.m_7060_(), type));
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }

    @Override public Tag set(int i, Tag tag) {
        Tag old = list.get(i);
        if (list.size() == 1) type = TAG_END;
        if (!updateType(tag)) {
            if (list.size() == 1) type = old.m_7060_();
            throw mismatch(tag);
        }
        return list.set(i, tag);
    }

    @Override public void add(int i, Tag tag) {
        if (!updateType(tag)) throw mismatch(tag);
        list.add(i, tag);
    }

    @Override public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    @Override public void clear() {
        list.clear();
        type = TAG_END;
    }

    /** getCompound: the compound at i, or a new empty one if there is none */
    public CompoundTag m_128728_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c) return c;
        return new CompoundTag();
    }

    /** getDouble: the double at i, or 0 if it is no double */
    public double m_128772_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n && n.m_7060_() == TAG_DOUBLE) return n.m_7061_();
        return 0.0;
    }

    /** getFloat: the float at i, or 0 if it is no float */
    public float m_128775_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n && n.m_7060_() == TAG_FLOAT) return n.m_7057_();
        return 0.0F;
    }

    /** getString: the string at i (another tag's SNBT text), or "" out of range */
    public String m_128778_(int i) {
        if (i < 0 || i >= list.size()) return "";
        Tag tag = list.get(i);
        return tag.m_7060_() == TAG_STRING ? tag.m_7916_() : tag.toString();
    }

    /** getId */
    @Override public byte m_7060_() { return TAG_LIST; }

    /** copy: a deep copy */
    @Override public ListTag m_6426_() {
        List<Tag> copy = new ArrayList<>(list.size());
        for (Tag tag : list) copy.add(tag.m_6426_());
        return new ListTag(copy, type);
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag t && t.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }

    @Override public String toString() {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (Tag tag : list) out.add(tag.toString());
        return out.toString();
    }
}
