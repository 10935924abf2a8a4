// Stand-in for Minecraft's net.minecraft.client.animation.Keyframe (1.20.1): a target value at a time (seconds), reached by an interpolation.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
