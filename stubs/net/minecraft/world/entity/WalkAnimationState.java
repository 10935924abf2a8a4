// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (1.20.1): how far and how fast a living entity's legs swing.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    /** update: eases the speed towards the new one and moves the swing on. */
    public void m_267566_(float target, float ease) {
        speed += (target - speed) * ease;
        position += speed;
    }
}
