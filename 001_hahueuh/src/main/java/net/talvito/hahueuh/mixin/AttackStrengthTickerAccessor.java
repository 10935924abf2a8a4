/*
 * Mixin accessor interface that lets code outside LivingEntity write its private
 * attackStrengthTicker field directly.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link LivingEntity}'s private attack-strength ticker. */
@Mixin(LivingEntity.class)
public interface AttackStrengthTickerAccessor {
    /**
     * Only a setter is generated here, so callers can write the ticker but cannot read it.
     */
    @Accessor("attackStrengthTicker")
    void hahueuh$setAttackStrengthTicker(int ticks);
}
