package net.talvito.hahueuh;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

/**
 * The witch-factor authorities players hold, by player UUID. Return by Death is not kept here: it
 * is the Return by Death flag of the player's checkpoint variables, or the allReturnByDeath game
 * rule, and it does not count as a witch factor that bars divine protections.
 */
public final class AuthorityManager {

    /** The authorities a player can hold. */
    private enum Authority { DOMAIN, SLOTH, GREED }

    private final Map<UUID, Set<Authority>> held = new ConcurrentHashMap<>();

    private boolean holds(UUID player, Authority authority) {
        Set<Authority> set = held.get(player);
        return set != null && set.contains(authority);
    }

    public boolean canUseDomain(UUID player) {
        return holds(player, Authority.DOMAIN);
    }

    public boolean canUseSloth(UUID player) {
        return holds(player, Authority.SLOTH);
    }

    public boolean canUseGreed(UUID player) {
        return holds(player, Authority.GREED);
    }

    /** Whether the player holds any witch-factor authority. */
    public boolean hasAnyWitchFactor(UUID player) {
        Set<Authority> set = held.get(player);
        return set != null && !set.isEmpty();
    }

    /**
     * Whether the online player's death rewinds to their checkpoint: the allReturnByDeath game
     * rule, or their own Return by Death flag. Offline players and a stopped server give false.
     */
    public boolean canReturnByDeath(UUID player) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return false;
        }
        ServerPlayer online = server.m_6846_().m_11259_(player);
        if (online == null) {
            return false;
        }
        if (server.m_129900_().m_46207_(HahUeuhModGameRules.ALL_RETURN_BY_DEATH)) {
            return true;
        }
        return online.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new HahUeuhModVariables.PlayerVariables()).ReturnByDeath;
    }
}
