// Stand-in for Minecraft's net.minecraft.client.animation.AnimationChannel (1.20.1): the keyframes of one property (position, rotation or scale) of a part.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    public interface Target {
        /** apply: adds the animated offset to the part. */
        void m_232247_(ModelPart part, Vector3f value);
    }

    public static class Targets {
        /** POSITION */
        public static final Target f_232250_ = ModelPart::m_252854_;
        /** ROTATION */
        public static final Target f_232251_ = ModelPart::m_253123_;
        /** SCALE */
        public static final Target f_232252_ = ModelPart::m_253072_;
    }

    public interface Interpolation {
        /** apply: writes into dest the value between keyframes[from] and keyframes[to] at alpha (0..1), times scale. */
        Vector3f m_232222_(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Interpolations {
        /** LINEAR */
        public static final Interpolation f_232230_ = (dest, alpha, keyframes, from, to, scale) -> {
            Vector3f a = keyframes[from].target();
            Vector3f b = keyframes[to].target();
            return a.lerp(b, alpha, dest).mul(scale);
        };
    }
}
