// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a handle filled when its registry is built.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;
    private T value;

    RegistryObject(ResourceLocation id) {
        this(id, null);
    }

    private RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    /** A handle on whatever the registry holds under name, looked up when asked. */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    void bind(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private T value() {
        // Looks the value up lazily on first ask and keeps it afterwards, unlike Forge, which
        // refreshes the handle itself whenever its registry changes.
        if (value == null && registry != null && registry.containsKey(id)) value = (T) registry.getValue(id);
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value() != null;
    }

    @Override
    public T get() {
        T v = value();
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }
}
