// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.JumpControl (1.20.1): makes a mob jump on its next movement.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    /** jump */
    public void m_24901_() {
        jump = true;
    }

    /** tick */
    public void m_8124_() {
        mob.m_6862_(jump);
        jump = false;
    }
}
