package net.talvito.hahueuh;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/**
 * Lion's Heart, the authority that stops the holder's own time: while it is active nothing in the
 * world can touch the holder. Keeps the ability's cooldowns (as every ability ledger does) and the
 * entities whose time is currently stopped.
 */
public final class LionsHeart extends CooldownLedger {

    /** Entities whose time Lion's Heart holds stopped right now, by UUID. */
    private final Set<UUID> stopped = ConcurrentHashMap.newKeySet();

    /** Whether Lion's Heart is shielding the entity right now. */
    public static boolean shielding(Entity entity) {
        return entity != null && HahUeuh.LIONS_HEART.stopped.contains(entity.m_20148_());
    }
}
