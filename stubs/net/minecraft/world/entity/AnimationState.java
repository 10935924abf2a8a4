// Stand-in for Minecraft's net.minecraft.world.entity.AnimationState (1.20.1): whether an animation runs and how far it has got.
package net.minecraft.world.entity;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;

    private long lastTime = STOPPED;
    private long accumulatedTime;

    /** start: runs from the beginning, as of the entity's tick count. */
    public void m_216977_(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }

    /** startIfStopped */
    public void m_216982_(int tickCount) {
        if (!m_216984_()) m_216977_(tickCount);
    }

    /** stop */
    public void m_216973_() {
        lastTime = STOPPED;
    }

    /** updateTime: adds the milliseconds since the last update, scaled by the speed. */
    public void m_246774_(float ageInTicks, float speed) {
        if (!m_216984_()) return;
        long now = (long) Math.floor(ageInTicks * 1000.0F / 20.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }

    /** getAccumulatedTime: milliseconds played */
    public long m_216981_() {
        return accumulatedTime;
    }

    /** isStarted */
    public boolean m_216984_() {
        return lastTime != STOPPED;
    }
}
