/*
 * Stores world-wide data in the saved-data file named by `FILE`: a set of player UUIDs whose
 * contracts are revoked, and a map from each `NamedSpirit` id to its holder. `get` loads it
 * through the overworld's data storage or creates it empty. `load` and `m_7176_` convert between
 * these fields and a tag with "Revoked" and "Owners" entries. The revocation mutators call
 * `m_77762_` only when the set actually changes; `setOwner` calls it every time.
 */
package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-wide record of revoked spirit contracts and of who holds each {@link NamedSpirit}.
 * Saved with the world, not with the player.
 */
public class SpiritRevocations extends SavedData {

    private static final String FILE = "hahueuh_spirit_contracts";

    private final Set<UUID> revoked = new HashSet<>();

    /* Named spirit id → UUID of the player holding it. */
    private final Map<String, UUID> owners = new HashMap<>();

    public static SpiritRevocations get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                SpiritRevocations::load, SpiritRevocations::new, FILE);
    }

    public static SpiritRevocations load(CompoundTag tag) {
        SpiritRevocations data = new SpiritRevocations();
        // Type 11 is the int-array tag, the form `NbtUtils` uses for a UUID; entries of any other
        // type are not returned by the list read.
        ListTag list = tag.m_128437_("Revoked", 11);
        for (int i = 0; i < list.size(); i++) {
            data.revoked.add(NbtUtils.m_129233_(list.get(i)));
        }

        CompoundTag ownerTag = tag.m_128469_("Owners");
        // Only ids of current `NamedSpirit` constants are read, so a saved holder under any other
        // key is not loaded and is gone after the next save.
        for (NamedSpirit spirit : NamedSpirit.values()) {
            if (ownerTag.m_128403_(spirit.id)) {
                data.owners.put(spirit.id, ownerTag.m_128342_(spirit.id));
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (UUID uuid : revoked) {
            list.add(NbtUtils.m_129226_(uuid));
        }
        tag.m_128365_("Revoked", list);

        CompoundTag ownerTag = new CompoundTag();
        // Each entry becomes a UUID value keyed by the spirit id, which is the shape `load` reads
        // back.
        owners.forEach(ownerTag::m_128362_);
        tag.m_128365_("Owners", ownerTag);
        return tag;
    }

    /* ── Holders ────────────────────────────────────────────────────────────────────── */

    /** The player holding this spirit, or {@code null} if nobody does. */
    public UUID ownerOf(NamedSpirit spirit) {
        return owners.get(spirit.id);
    }

    public void setOwner(NamedSpirit spirit, UUID owner) {
        if (owner == null) {
            owners.remove(spirit.id);
        } else {
            owners.put(spirit.id, owner);
        }
        m_77762_();
    }

    /** Clears only when {@code owner} is the current holder. */
    public void clearOwner(NamedSpirit spirit, UUID owner) {
        // `owner` must be non-null because `equals` is called on it. A player who no longer holds
        // the spirit cannot clear another player's claim.
        if (owner.equals(owners.get(spirit.id))) {
            owners.remove(spirit.id);
            m_77762_();
        }
    }

    /* ── Revocations ────────────────────────────────────────────────────────────────── */

    public void revoke(UUID owner) {
        // `Set.add` returns false for a duplicate, so revoking twice leaves the data unchanged.
        if (revoked.add(owner)) {
            m_77762_();
        }
    }

    public void clear(UUID owner) {
        if (revoked.remove(owner)) {
            m_77762_();
        }
    }

    public boolean isRevoked(UUID owner) {
        return revoked.contains(owner);
    }
}
