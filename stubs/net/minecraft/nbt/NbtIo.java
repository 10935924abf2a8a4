// Stand-in for Minecraft's net.minecraft.nbt.NbtIo (1.20.1): the binary NBT form, for sending tags over the connection.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /** write */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        writeTag(tag, out);
    }

    /** read */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        return (CompoundTag) readTag(Tag.TAG_COMPOUND, in);
    }

    private static void writeTag(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof NumericTag n) {
            switch (n.m_7060_()) {
                case Tag.TAG_BYTE -> out.writeByte(n.m_7063_());
                case Tag.TAG_SHORT -> out.writeShort(n.m_7053_());
                case Tag.TAG_INT -> out.writeInt(n.m_7047_());
                case Tag.TAG_LONG -> out.writeLong(n.m_7046_());
                case Tag.TAG_FLOAT -> out.writeFloat(n.m_7057_());
                default -> out.writeDouble(n.m_7061_());
            }
        } else if (tag instanceof StringTag s) {
            out.writeUTF(s.m_7916_());
        } else if (tag instanceof IntArrayTag a) {
            out.writeInt(a.size());
            for (int v : a.m_128648_()) out.writeInt(v);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.isEmpty() ? Tag.TAG_END : l.get(0).m_7060_());
            out.writeInt(l.size());
            for (Tag t : l) writeTag(t, out);
        } else if (tag instanceof CompoundTag c) {
            for (String key : c.m_128431_()) {
                Tag t = c.m_128423_(key);
                out.writeByte(t.m_7060_());
                out.writeUTF(key);
                writeTag(t, out);
            }
            out.writeByte(Tag.TAG_END);
        } else {
            throw new IOException("Cannot write tag " + tag);
        }
    }

    private static Tag readTag(byte type, DataInput in) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE: return NumericTag.ofByte(in.readByte());
            case Tag.TAG_SHORT: return NumericTag.ofShort(in.readShort());
            case Tag.TAG_INT: return NumericTag.ofInt(in.readInt());
            case Tag.TAG_LONG: return NumericTag.ofLong(in.readLong());
            case Tag.TAG_FLOAT: return NumericTag.ofFloat(in.readFloat());
            case Tag.TAG_DOUBLE: return NumericTag.ofDouble(in.readDouble());
            case Tag.TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++) data[i] = in.readInt();
                return new IntArrayTag(data);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readTag(elementType, in));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != Tag.TAG_END; t = in.readByte()) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readTag(t, in));
                }
                return tag;
            }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
