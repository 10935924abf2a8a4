/*
 * Mixin accessor pair that reads and writes LivingEntity's private dead flag, letting code outside
 * the class check or change it.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link LivingEntity}'s private {@code dead} flag. */
@Mixin(LivingEntity.class)
public interface LivingEntityDeathStateAccessor {
    @Accessor("dead")
    void hahueuh$setDead(boolean dead);

    @Accessor("dead")
    boolean hahueuh$isDead();
}
