package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Crystallization, Minya's crystal: an entity is crystallized while it carries the
 * {@link ModEffects#CRYSTALLIZED} effect. A crystallized entity cannot move.
 */
public final class Crystallize {

    /** Whether the loaded living entity with this UUID is crystallized; false when none is loaded. */
    public boolean isCrystallized(UUID entity) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return false;
        }
        for (ServerLevel level : server.m_129785_()) {
            if (level.m_8791_(entity) instanceof LivingEntity living) {
                return living.m_21023_(ModEffects.CRYSTALLIZED.get());
            }
        }
        return false;
    }
}
