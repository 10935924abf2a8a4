/*
 * Mixin accessor that reads the fixed float held by a ConstantValue number provider, letting loot
 * code read that constant directly.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link ConstantValue}'s private fixed number. */
@Mixin(ConstantValue.class)
public interface NumberProviderAccessors {

    @Accessor("value")
    float hahueuh$getValue();
}
