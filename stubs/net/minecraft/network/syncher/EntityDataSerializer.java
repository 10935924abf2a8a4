// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (1.20.1): how a synched value is copied.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** copy: values are immutable here, so the value itself */
    default T m_7020_(T value) {
        return value;
    }

    /** createAccessor */
    default EntityDataAccessor<T> m_135021_(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
