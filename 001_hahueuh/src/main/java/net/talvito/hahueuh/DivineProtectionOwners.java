package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved data in the overworld mapping each unique protection id to
 * the UUID of the player who owns it.
 */
public class DivineProtectionOwners extends SavedData {

    /**
     * Existing owner data is stored under this name, so changing it leaves earlier claims unread.
     */
    private static final String FILE = "hahueuh_divine_protection_owners";

    /**
     * At most one owner per id. An id with no entry is unclaimed.
     */
    private final Map<ResourceLocation, UUID> owners = new HashMap<>();

    public static DivineProtectionOwners get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                DivineProtectionOwners::load,
                DivineProtectionOwners::new,
                FILE);
    }

    public static DivineProtectionOwners load(CompoundTag tag) {
        DivineProtectionOwners data = new DivineProtectionOwners();
        for (String key : tag.m_128431_()) {
            ResourceLocation id = ResourceLocation.m_135820_(key);
            // Keys for which m_135820_ gives null are skipped rather than failing the load.
            if (id == null) continue;
            // Keys that fail m_128403_ are dropped silently.
            if (tag.m_128403_(key)) {
                data.owners.put(id, tag.m_128342_(key));
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        owners.forEach((id, owner) -> tag.m_128362_(id.toString(), owner));
        return tag;
    }

    /**
     * Returns null for an unclaimed id.
     */
    public UUID ownerOf(ResourceLocation id) {
        return owners.get(id);
    }

    public void setOwner(ResourceLocation id, UUID owner) {
        // A null owner releases the slot instead of storing null.
        if (owner == null) {
            owners.remove(id);
        } else {
            owners.put(id, owner);
        }
        m_77762_();
    }

    /** Drops the slot only if it currently belongs to {@code expected};
     *  no-op if the slot is unclaimed or claimed by someone else. */
    public void clearOwner(ResourceLocation id, UUID expected) {
        UUID current = owners.get(id);
        // Compare-and-remove, so a stale release cannot free a slot another player now holds. A
        // null expected never matches.
        if (current == null || !current.equals(expected)) return;
        owners.remove(id);
        m_77762_();
    }
}
