// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal (1.20.1): one behaviour a mob's goal selector may run.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: whether the goal may start now */
    public abstract boolean m_8036_();

    /** canContinueToUse: whether a running goal goes on */
    public boolean m_8045_() {
        return m_8036_();
    }

    /** isInterruptable: whether a goal of higher priority may take its flags */
    public boolean m_6767_() {
        return true;
    }

    /** start */
    public void m_8056_() {
    }

    /** stop */
    public void m_8041_() {
    }

    /** requiresUpdateEveryTick */
    public boolean m_183429_() {
        return false;
    }

    /** tick */
    public void m_8037_() {
    }

    /** setFlags: the controls (move, look, jump, target) the goal holds while it runs */
    public void m_7021_(EnumSet<Flag> value) {
        flags.clear();
        flags.addAll(value);
    }

    /** getFlags */
    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    /** adjustedTickDelay: goals that tick every tick wait as many ticks as asked */
    protected int m_183277_(int ticks) {
        return m_183429_() ? ticks : Math.max(1, ticks / 2);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
