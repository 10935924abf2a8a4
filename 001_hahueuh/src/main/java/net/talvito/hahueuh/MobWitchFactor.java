package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/**
 * The Witch Factor on mobs: which authority a mob carries, read from its
 * {@link MobWitchFactorData}.
 */
public final class MobWitchFactor {

    /**
     * Told when a mob takes on an authority (and {@link #clearMobHolder} when one gives it up). The
     * authority lives in the mob's data, which is all anything reads, so nothing is kept here.
     */
    public void registerMobHolder(UUID mob, WitchFactorAuthority authority) {
    }

    public void clearMobHolder(UUID mob) {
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
