package net.talvito.hahueuh.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Client view of the player's running ability and spell cooldowns, each kept as the client game
 * time it runs out at.
 */
public final class ClientAbilityCooldowns {

    private ClientAbilityCooldowns() {}

    private static final Map<ResourceLocation, Long> expiries = new ConcurrentHashMap<>();

    /** Records a cooldown that runs out at game time {@code expiresAt}; replaces any earlier one. */
    public static void set(ResourceLocation abilityId, long expiresAt) {
        expiries.put(abilityId, expiresAt);
    }

    public static void clear(ResourceLocation abilityId) {
        expiries.remove(abilityId);
    }
}
