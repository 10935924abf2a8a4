// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack (1.20.1): a stack of model transforms, really multiplied with JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        poses.peek().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose top = poses.peek();
        top.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) top.normal.scale(-1.0F);
            return;
        }
        // A non-uniform scale bends normals by the inverse scale, kept unit length.
        float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
        float n = (float) Math.cbrt(ix * iy * iz);
        top.normal.scale(n * ix, n * iy, n * iz);
    }

    /** mulPose: rotates the top pose (and its normals) by the quaternion. */
    public void m_252781_(Quaternionf rotation) {
        Pose top = poses.peek();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    /** pushPose: a copy of the top pose goes on top. */
    public void m_85836_() {
        Pose top = poses.peek();
        poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** last: the top pose. */
    public Pose m_85850_() {
        return poses.peek();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose: the position matrix. */
        public Matrix4f m_252922_() {
            return pose;
        }

    }
}
