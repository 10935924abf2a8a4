// Stand-in for Minecraft's net.minecraft.tags.TagKey (1.20.1): a named tag of a registry; the stand-in keeps each tag's members as a plain set.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the value (a block, fluid, item, or for data-driven registries such as damage types its key) is in the tag. */
    public boolean contains(Object member) {
        synchronized (MEMBERS) {
            Set<Object> set = MEMBERS.get(this);
            return set != null && set.contains(member);
        }
    }

    /** Puts a member into the tag, as a data pack's tag file would. */
    @SafeVarargs
    public final TagKey<T> add(Object... members) {
        synchronized (MEMBERS) {
            Set<Object> set = MEMBERS.computeIfAbsent(this, k -> new LinkedHashSet<>());
            for (Object m : members) set.add(m);
        }
        return this;
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
