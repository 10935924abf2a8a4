// Stand-in for Minecraft's net.minecraft.core.Holder (1.20.1): a reference to a registered (or direct) value.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey: the registry key, for a registered value */
    default Optional<ResourceKey<T>> m_203543_() {
        return Optional.empty();
    }

    /** direct: a holder of a value that is not registered */
    static <T> Holder<T> m_205709_(T value) {
        return () -> value;
    }

    /** Holder.Reference: a holder of a registered value, with its key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.of(key);
        }
    }
}
