package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the probability of a random-chance loot condition. */
@Mixin(LootItemRandomChanceCondition.class)
public interface RandomChanceConditionAccessor {
    /**
     * Read-only: no setter is exposed, so the probability cannot be changed through this.
     */
    @Accessor("probability")
    float hahueuh$getProbability();
}
