/*
 * Persists one Phoenix count per player UUID as server saved data under its own file name. get
 * loads the data or creates it from the same data storage each time, and load rebuilds the map
 * from tag keys. Writing stores each entry back as a UUID-string key with an int value.
 */
package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class PhoenixState extends SavedData {

    private static final String FILE = "hahueuh_phoenix";

    /**
     * Holds only positive counts, because setCount removes the entry instead of storing zero or
     * less.
     */
    private final Map<UUID, Integer> nextCounts = new HashMap<>();

    public static PhoenixState get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(PhoenixState::load, PhoenixState::new, FILE);
    }

    public static PhoenixState load(CompoundTag tag) {
        PhoenixState data = new PhoenixState();
        for (String key : tag.m_128431_()) {
            try {
                data.nextCounts.put(UUID.fromString(key), tag.m_128451_(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        nextCounts.forEach((uuid, count) -> tag.m_128405_(uuid.toString(), count));
        return tag;
    }

    public int countFor(UUID player) {
        // Math.max keeps negative values read from a tag from leaking out, so callers always see 0
        // or more.
        return Math.max(0, nextCounts.getOrDefault(player, 0));
    }

    public void setCount(UUID player, int count) {
        if (count <= 0) {
            nextCounts.remove(player);
        } else {
            nextCounts.put(player, count);
        }
        // Marked dirty on every call, even when removing a key that was absent, so the file is
        // written again.
        m_77762_();
    }
}
