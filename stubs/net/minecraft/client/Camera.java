// Stand-in for Minecraft's net.minecraft.client.Camera (1.20.1): where the view is, set from the entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    /** First-person setup: the camera sits at the entity's eyes and looks where it looks. */
    public void setup(Entity entity) {
        position = entity.m_146892_();
        xRot = entity.m_146909_();
        yRot = entity.m_146908_();
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    /** getXRot: pitch in degrees */
    public float m_90589_() {
        return xRot;
    }

    /** getYRot: yaw in degrees */
    public float m_90590_() {
        return yRot;
    }
}
