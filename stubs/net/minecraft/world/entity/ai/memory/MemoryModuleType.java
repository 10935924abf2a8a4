// Stand-in for Minecraft's net.minecraft.world.entity.ai.memory.MemoryModuleType (1.20.1): a kind of thing a brain remembers.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    /** ATTACK_TARGET */
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target");
    /** ANGRY_AT */
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>("angry_at");

    private final String name;

    /**
     * Minecraft's constructor takes an optional codec instead, and the registry supplies the name.
     */
    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
