package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/**
 * The Witch Factor on mobs: which authority a mob carries, read from its
 * {@link MobWitchFactorData}, and the registry of mobs holding an authority, by mob UUID.
 */
public final class MobWitchFactor {

    /** Mob UUID -> the authority that mob holds. Only mobs with an authority are listed. */
    private final Map<UUID, WitchFactorAuthority> holders = new ConcurrentHashMap<>();

    /** Records the mob as holding the authority; NONE removes it instead. */
    public void registerMobHolder(UUID mob, WitchFactorAuthority authority) {
        if (authority == null || authority == WitchFactorAuthority.NONE) {
            holders.remove(mob);
        } else {
            holders.put(mob, authority);
        }
    }

    /** Forgets the mob as a holder; a mob that held nothing is left alone. */
    public void clearMobHolder(UUID mob) {
        holders.remove(mob);
    }

    /**
     * The authority the entity carries: a mob's from its witch-factor data, NONE for every other
     * entity (players answer through the snapshot manager's authority manager instead).
     */
    public static WitchFactorAuthority authorityOf(LivingEntity entity) {
        if (!(entity instanceof Mob mob)) return WitchFactorAuthority.NONE;
        WitchFactorAuthority authority = MobWitchFactorData.get(mob).getAuthority();
        return authority == null ? WitchFactorAuthority.NONE : authority;
    }
}
