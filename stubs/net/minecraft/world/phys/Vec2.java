// Stand-in for Minecraft's net.minecraft.world.phys.Vec2 (1.20.1): a plain immutable 2D vector (e.g. a rotation).
package net.minecraft.world.phys;

public class Vec2 {
    /** ZERO */
    public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);

    /** x */
    public final float f_82470_;
    /** y */
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }

    @Override
    public String toString() { return "(" + f_82470_ + ", " + f_82471_ + ")"; }
}
