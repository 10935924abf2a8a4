package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads a count-setting loot function's {@link NumberProvider} and whether it adds or overwrites. */
@Mixin(SetItemCountFunction.class)
public interface SetItemCountFunctionAccessor {
    @Accessor("value")
    NumberProvider hahueuh$getValue();

    /**
     * True means the provider's value is added to the existing count; false means it overwrites
     * the count.
     */
    @Accessor("add")
    boolean hahueuh$isAdd();
}
