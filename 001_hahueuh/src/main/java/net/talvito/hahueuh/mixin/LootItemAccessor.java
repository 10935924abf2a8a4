package net.talvito.hahueuh.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private item reference of a {@link LootItem} loot-pool entry. */
@Mixin(LootItem.class)
public interface LootItemAccessor {

    /**
     * Returns the stored item reference directly, without rolling any loot.
     */
    @Accessor("item")
    Item hahueuh$getItem();
}
