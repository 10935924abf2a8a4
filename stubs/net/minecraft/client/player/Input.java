// Stand-in for Minecraft's net.minecraft.client.player.Input (1.20.1): the movement the local player's keys ask for.
package net.minecraft.client.player;

public class Input {
    /** forwardImpulse */
    public float f_108567_;

    /** hasForwardImpulse */
    public boolean m_108577_() {
        return f_108567_ > 1.0E-5F;
    }
}
