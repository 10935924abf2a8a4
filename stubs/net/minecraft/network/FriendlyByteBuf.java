// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (1.20.1): a growable byte buffer with the game's encodings.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private ByteBuffer reserve(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
        ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
        writerIndex += n;
        return b;
    }

    private ByteBuffer take(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
        readerIndex += n;
        return b;
    }

    public FriendlyByteBuf writeByte(int v) {
        reserve(1).put((byte) v);
        return this;
    }

    public byte readByte() {
        return take(1).get();
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        return writeByte(v ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeLong(long v) {
        reserve(8).putLong(v);
        return this;
    }

    public long readLong() {
        return take(8).getLong();
    }

    public FriendlyByteBuf writeDouble(double v) {
        reserve(8).putDouble(v);
        return this;
    }

    public double readDouble() {
        return take(8).getDouble();
    }

    /** writeVarInt: seven bits a byte, low first. */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        return m_130072_(s, Short.MAX_VALUE);
    }

    /** writeUtf with a maximum length in characters */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        reserve(bytes.length).put(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(Short.MAX_VALUE);
    }

    /** readUtf with a maximum length in characters */
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        if (n > maxLength * 3) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed");
        ByteBuffer b = take(n);
        String s = new String(b.array(), b.position(), n, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalArgumentException("The received string length is longer than maximum allowed");
        return s;
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits());
    }

    /** readUUID */
    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    /** writeNbt: the tag in binary form, or a lone zero for none. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            if (tag != null) NbtIo.m_128941_(tag, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        m_130130_(bytes.size());
        reserve(bytes.size()).put(bytes.toByteArray());
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        int n = m_130242_();
        if (n == 0) return null;
        ByteBuffer b = take(n);
        try {
            return NbtIo.m_128928_(new DataInputStream(new ByteArrayInputStream(b.array(), b.position(), n)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
