// Stand-in for Minecraft's net.minecraft.core.BlockPos (1.20.1): an immutable block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    // Packing as in the game: x in 26 bits (high), z in 26 bits, y in 12 bits (low).
    private static final int X_BITS = 26, Z_BITS = 26, Y_BITS = 12;
    private static final long X_MASK = (1L << X_BITS) - 1, Y_MASK = (1L << Y_BITS) - 1, Z_MASK = (1L << Z_BITS) - 1;
    private static final int Z_OFFSET = Y_BITS, X_OFFSET = Y_BITS + Z_BITS;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** containing(x, y, z): the block holding that point (floors each coordinate) */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing(Position) */
    public static BlockPos m_274446_(Position p) {
        return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    /** of(long): unpack asLong */
    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed >> X_OFFSET);
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << (64 - X_OFFSET) >> (64 - Z_BITS));
        return new BlockPos(x, y, z);
    }

    /** asLong: pack into one long */
    public long m_121878_() {
        return ((long) m_123341_() & X_MASK) << X_OFFSET | ((long) m_123342_() & Y_MASK)
                | ((long) m_123343_() & Z_MASK) << Z_OFFSET;
    }

    /** immutable: the stand-in's positions are all immutable */
    public BlockPos m_7949_() {
        return this;
    }

    /** offset(dx, dy, dz) */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }

    /** above */
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    /** above(n) */
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }

    /** below */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    /** below(n) */
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }

    /** north (-z) */
    public BlockPos m_122012_() { return m_7918_(0, 0, -1); }

    /** south (+z) */
    public BlockPos m_122019_() { return m_7918_(0, 0, 1); }

    /** west (-x) */
    public BlockPos m_122024_() { return m_7918_(-1, 0, 0); }

    /** east (+x) */
    public BlockPos m_122029_() { return m_7918_(1, 0, 0); }
}
