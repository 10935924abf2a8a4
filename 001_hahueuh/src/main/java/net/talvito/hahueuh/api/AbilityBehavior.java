package net.talvito.hahueuh.api;

/** The ability callbacks the game calls into. */
public final class AbilityBehavior {
    private AbilityBehavior() {}

    /**
     * Tap runs once per activation; per-tick work belongs in Held.
     */
    @FunctionalInterface
    public interface Tap {
        /** A bound ability was tapped. Read the player via {@link AbilityContext#player}. */
        void onActivate(AbilityContext ctx);
    }

    /**
     * Called with the key state each tick, so implementations must handle held == false
     * themselves.
     */
    @FunctionalInterface
    public interface Held {
        /** Called each tick for a held ability; {@code held} is the current key state. */
        void onHeldTick(AbilityContext ctx, boolean held);
    }
}
