// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: an insertion-ordered map of keys to objects.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    /** defaultKey names the entry an unknown key answers with (air for blocks and items), or null. */
    public ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        byKey.put(key, value);
        // A value already registered under another key is accepted here, and its reverse key is
        // overwritten; Forge rejects an object registered twice.
        keys.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        V v = byKey.get(key);
        return v != null || defaultKey == null ? v : byKey.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation key = keys.get(value);
        return key != null || defaultKey == null ? key : defaultKey;
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return byKey.values();
    }
}
