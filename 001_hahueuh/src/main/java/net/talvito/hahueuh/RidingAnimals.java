/*
 * Lets a player who holds the riding_animals protection mount an entity that is not on a
 * configured blacklist. tryRide performs the mount and records the player's UUID in a shared
 * concurrent set. suppressDismount reads that set and prunes it, and forgetAll empties it, so an
 * entry lasts only from a successful tryRide until the first check that lets the player go.
 */
package net.talvito.hahueuh;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public final class RidingAnimals {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "riding_animals");

    // Players who just mounted through this protection; dismounting is suppressed while they keep sneaking.
    private static final Set<UUID> awaitingShiftRelease = ConcurrentHashMap.newKeySet();

    private RidingAnimals() {}

    /**
     * Returns true only while the player's UUID is still in the set and both m_20159_ and m_6144_
     * hold. The first call in which either one fails removes the UUID, so suppression stays off
     * until the next successful tryRide. When the level's f_46443_ flag is set, the method returns
     * false without touching the set.
     */
    public static boolean suppressDismount(Player player) {
        if (player.m_9236_().f_46443_) {
            return false;
        }
        UUID id = player.m_20148_();
        if (!awaitingShiftRelease.contains(id)) {
            return false;
        }
        if (player.m_20159_() && player.m_6144_()) {
            return true;
        }
        awaitingShiftRelease.remove(id);
        return false;
    }

    public static void forgetAll() {
        awaitingShiftRelease.clear();
    }

    /**
     * Turns the ResourceLocation of the mount's type into its namespace:path string and compares
     * it with each configured entry by exact string equality. An empty list blacklists nothing.
     */
    public static boolean blacklisted(Entity mount) {
        ResourceLocation type = EntityType.m_20613_(mount.m_6095_());
        for (String id : (List<String>) (List) ConfigDivineProtection.RIDING_ANIMALS_BLACKLIST.get()) {
            if (type.toString().equals(id)) return true;
        }
        return false;
    }

    /**
     * Returns false silently when the player lacks the protection, targets itself, already passes
     * m_20159_, or when the mount's m_20197_ list is not empty. Only the blacklist case sends the
     * player a red message that names the mount.
     */
    public static boolean tryRide(ServerPlayer player, Entity mount) {
        if (!DivineProtections.has(player, PROTECTION_ID)) return false;
        if (mount == player || player.m_20159_() || !mount.m_20197_().isEmpty()) return false;

        if (blacklisted(mount)) {
            player.m_5661_(Component.m_237110_("hahueuh.message.riding_animals_refused", new Object[]{mount.m_7755_()})
                    .m_130940_(ChatFormatting.RED), true);
            return false;
        }

        if (!player.m_7998_(mount, true)) return false;

        // The UUID is added only after m_7998_ succeeds, so a failed mount leaves no entry for
        // suppressDismount to act on.
        awaitingShiftRelease.add(player.m_20148_());
        player.m_9236_().m_6263_(null, mount.m_20185_(), mount.m_20186_(), mount.m_20189_(),
                SoundEvents.f_12034_, SoundSource.PLAYERS, 0.6F, 1.3F);
        return true;
    }
}
