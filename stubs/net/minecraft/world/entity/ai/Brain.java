// Stand-in for Minecraft's net.minecraft.world.entity.ai.Brain (1.20.1): what a brain-driven mob remembers, by memory kind.
package net.minecraft.world.entity.ai;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    /** Each registered memory kind with its value, empty while nothing is remembered. */
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> type : memoryTypes) memories.put(type, Optional.empty());
    }

    /** eraseMemory */
    public <U> void m_21936_(MemoryModuleType<U> type) {
        if (memories.containsKey(type)) memories.put(type, Optional.empty());
    }

    /** getMemoryInternal: null for a kind the brain does not have */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_257414_(MemoryModuleType<U> type) {
        return (Optional<U>) memories.get(type);
    }
}
