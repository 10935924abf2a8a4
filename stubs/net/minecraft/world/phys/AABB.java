// Stand-in for Minecraft's net.minecraft.world.phys.AABB (1.20.1): a plain immutable axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    /** minX */
    public final double f_82288_;
    /** minY */
    public final double f_82289_;
    /** minZ */
    public final double f_82290_;
    /** maxX */
    public final double f_82291_;
    /** maxY */
    public final double f_82292_;
    /** maxZ */
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    /** The unit cube of a block. */
    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    /** inflate: grow by the amount on every side */
    public AABB m_82400_(double d) {
        return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d);
    }

    /** expandTowards: stretch the box along the vector (only on the side it points to) */
    public AABB m_82369_(Vec3 v) {
        double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
        if (v.f_82479_ < 0) x1 += v.f_82479_; else x2 += v.f_82479_;
        if (v.f_82480_ < 0) y1 += v.f_82480_; else y2 += v.f_82480_;
        if (v.f_82481_ < 0) z1 += v.f_82481_; else z2 += v.f_82481_;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /** move(x, y, z) */
    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    /** getCenter */
    public Vec3 m_82399_() {
        return new Vec3((f_82288_ + f_82291_) / 2.0, (f_82289_ + f_82292_) / 2.0, (f_82290_ + f_82293_) / 2.0);
    }

    /** intersects (open overlap, as in the game) */
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** contains(Vec3): min inclusive, max exclusive */
    public boolean m_82390_(Vec3 p) {
        return p.f_82479_ >= f_82288_ && p.f_82479_ < f_82291_ && p.f_82480_ >= f_82289_ && p.f_82480_ < f_82292_
                && p.f_82481_ >= f_82290_ && p.f_82481_ < f_82293_;
    }

    /** clip: the first point where the segment from -> to enters the box; empty if it starts inside or misses */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] from3 = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double best = 1.0;
        boolean hit = false;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(d[axis]) <= 1.0E-7) continue;
            double face = d[axis] > 0 ? min[axis] : max[axis];
            double t = (face - from3[axis]) / d[axis];
            if (t <= 0.0 || t >= best) continue;
            boolean inside = true;
            for (int other = 0; other < 3; other++) {
                if (other == axis) continue;
                double c = from3[other] + t * d[other];
                if (c <= min[other] - 1.0E-7 || c >= max[other] + 1.0E-7) inside = false;
            }
            if (inside) {
                best = t;
                hit = true;
            }
        }
        return hit ? Optional.of(new Vec3(from3[0] + best * d[0], from3[1] + best * d[1], from3[2] + best * d[2]))
                : Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AABB b)) return false;
        return Double.compare(b.f_82288_, f_82288_) == 0 && Double.compare(b.f_82289_, f_82289_) == 0
                && Double.compare(b.f_82290_, f_82290_) == 0 && Double.compare(b.f_82291_, f_82291_) == 0
                && Double.compare(b.f_82292_, f_82292_) == 0 && Double.compare(b.f_82293_, f_82293_) == 0;
    }

    @Override
    public int hashCode() {
        // Equal boxes still get equal hashes, but the number differs from Minecraft's own AABB:
        // that one starts from the first coordinate's bits alone, while Arrays.hashCode starts
        // from 1, which adds a fixed 31^6 term.
        return java.util.Arrays.hashCode(new double[] {f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_});
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
