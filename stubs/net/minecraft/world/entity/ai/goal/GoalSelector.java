// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (1.20.1): a mob's goals, run by priority each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    /**
     * Nothing in this stub adds to this set, so the disabled-flag checks always pass; in Minecraft
     * the mob fills it, for one when another mob rides and steers it.
     */
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** tick: stops goals that may not go on, starts the usable ones whose controls are free or held by weaker goals, then ticks the running ones. */
    public void m_25373_() {
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.m_7620_() && (!w.m_8045_() || !noneDisabled(w, disabledFlags))) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());

        List<WrappedGoal> byPriority = new ArrayList<>(availableGoals);
        byPriority.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
        for (WrappedGoal w : byPriority) {
            if (w.m_7620_() || !noneDisabled(w, disabledFlags)) continue;
            boolean free = true;
            for (Goal.Flag flag : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && !holder.m_26002_(w)) {
                    free = false;
                    break;
                }
            }
            if (!free || !w.m_8036_()) continue;
            for (Goal.Flag flag : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null) holder.m_8041_();
                lockedFlags.put(flag, w);
            }
            w.m_8056_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());

        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.m_7620_()) w.m_8037_();
        }
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    private static boolean noneDisabled(WrappedGoal goal, Set<Goal.Flag> disabled) {
        for (Goal.Flag flag : goal.m_7684_()) if (disabled.contains(flag)) return false;
        return true;
    }
}
