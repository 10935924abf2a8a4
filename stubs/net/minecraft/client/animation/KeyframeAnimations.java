// Stand-in for Minecraft's net.minecraft.client.animation.KeyframeAnimations (1.20.1): keyframe value helpers and posing a model at a point of an animation.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimations {
    /**
     * animate: poses the model's parts at elapsedMillis into the definition (wrapped to its length when it loops,
     * held at the end otherwise), adding each channel's value, times scale, to its part.
     */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale, Vector3f cache) {
        float seconds = elapsedMillis / 1000.0F;
        if (definition.looping() && definition.lengthInSeconds() > 0) seconds %= definition.lengthInSeconds();
        final float time = seconds;
        for (Map.Entry<String, List<AnimationChannel>> bone : definition.boneAnimations().entrySet()) {
            model.m_142033_(bone.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : bone.getValue()) {
                    Keyframe[] frames = channel.keyframes();
                    // The last keyframe at or before the time, and the one after it.
                    int from = 0;
                    while (from + 1 < frames.length && frames[from + 1].timestamp() <= time) from++;
                    int to = Math.min(frames.length - 1, from + 1);
                    float span = frames[to].timestamp() - frames[from].timestamp();
                    float alpha = to == from || span <= 0 ? 0.0F
                            : Math.max(0.0F, Math.min(1.0F, (time - frames[from].timestamp()) / span));
                    frames[to].interpolation().m_232222_(cache, alpha, frames, from, to, scale);
                    channel.target().m_232247_(part, cache);
                }
            });
        }
    }

    /** posVec: a position in model pixels (y points down in the model, so it is flipped). */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    /** degreeVec: a rotation given in degrees, kept in radians. */
    public static Vector3f m_253186_(float xDegrees, float yDegrees, float zDegrees) {
        float toRad = (float) Math.PI / 180.0F;
        return new Vector3f(xDegrees * toRad, yDegrees * toRad, zDegrees * toRad);
    }

    /** scaleVec: a scale, kept as its difference from 1 (so it adds to the part's scale). */
    public static Vector3f m_253004_(double x, double y, double z) {
        return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
    }
}
