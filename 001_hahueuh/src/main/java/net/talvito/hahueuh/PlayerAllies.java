package net.talvito.hahueuh;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Alliances between players, and whether each player lets themselves attack their allies (and
 * their allies' and their own spirits). Allies cannot attack each other unless the attacker has
 * ally attacks enabled.
 */
public final class PlayerAllies {

    /** Player -> the players they are allied with (kept both ways). */
    private final Map<UUID, Set<UUID>> allies = new ConcurrentHashMap<>();
    /** Players who have ally attacks enabled. */
    private final Set<UUID> allyAttacks = ConcurrentHashMap.newKeySet();

    public boolean areAllies(UUID a, UUID b) {
        Set<UUID> of = allies.get(a);
        return of != null && of.contains(b);
    }

    public boolean allyAttacksEnabled(UUID player) {
        return allyAttacks.contains(player);
    }

    /** Whether an attack from the attacker's side on the target's side is refused. */
    public boolean allyAttacksBlocked(UUID attackerSide, UUID targetSide) {
        return areAllies(attackerSide, targetSide) && !allyAttacksEnabled(attackerSide);
    }
}
