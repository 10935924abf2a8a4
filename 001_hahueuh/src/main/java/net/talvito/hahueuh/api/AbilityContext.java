package net.talvito.hahueuh.api;

import net.minecraft.world.entity.player.Player;

/** Per-invocation view handed to an {@link AbilityBehavior}. */
public interface AbilityContext {
    /** The player using the ability. */
    Player player();

    /**
     * Remaining time is reported in whole seconds, while startCooldown accepts fractional seconds.
     */
    boolean isOnCooldown();

    /** Whole seconds of cooldown remaining. */
    int cooldownSecondsRemaining();

    /** Start the ability's cooldown for the given number of seconds. */
    void startCooldown(double seconds);

    /** True while any slot with a bound ability is held down. */
    boolean anyBoundSlotDown();
}
