package net.talvito.hahueuh;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * Ol Shamak, the Yin spell that seals an entity away: the entities it holds sealed, by UUID. A
 * sealed entity cannot move.
 */
public final class OlShamak {

    private final Set<UUID> sealed = ConcurrentHashMap.newKeySet();

    public boolean isSealed(LivingEntity entity) {
        return sealed.contains(entity.m_20148_());
    }
}
