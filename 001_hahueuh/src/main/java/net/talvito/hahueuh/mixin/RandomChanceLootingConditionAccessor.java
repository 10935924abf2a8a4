package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the base percent of a random-chance-with-looting loot condition. */
@Mixin(LootItemRandomChanceWithLootingCondition.class)
public interface RandomChanceLootingConditionAccessor {
    /**
     * Only the stored base percent is read; nothing is applied to it here.
     */
    @Accessor("percent")
    float hahueuh$getPercent();
}
