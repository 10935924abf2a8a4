package net.talvito.hahueuh;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * Where an entity's wound compound lives.
 *
 * Players keep their wounds in {@code PlayerData} (synced to the client on write); every other entity
 * keeps them in its persistent data under {@code HahUeuhWounds}.
 */
public final class WoundStore {
    private WoundStore() {}

    /** The subject's wound compound — from {@code PlayerData} for players, the persistent tag for others.
     *  A player without data gets a fresh empty compound. Changes persist only via {@link #write}. */
    public static CompoundTag read(LivingEntity subject) {
        if (subject instanceof Player player) {
            PlayerData data = PlayerData.get(player);
            // This fresh compound is not stored, and write also ignores a player without data, so
            // wounds for such a player are lost.
            return data == null ? new CompoundTag() : data.getWounds();
        }
        // The returned tag is not guaranteed to be attached to the entity; call write to keep
        // changes.
        return subject.getPersistentData().m_128469_("HahUeuhWounds");
    }

    /** Persist a wound compound — players via {@code PlayerData} (+ sync); others via the persistent tag. */
    public static void write(LivingEntity subject, CompoundTag wounds) {
        if (subject instanceof Player player) {
            PlayerData data = PlayerData.get(player);
            if (data == null) return;
            data.setWounds(wounds);
            // Only a server-side player triggers a sync; writes on a client player stay local.
            if (player instanceof ServerPlayer serverPlayer) PlayerDataEvents.sync(serverPlayer);
        } else {
            // Replaces the whole stored wound compound instead of merging into it.
            subject.getPersistentData().m_128365_("HahUeuhWounds", wounds);
        }
    }
}
