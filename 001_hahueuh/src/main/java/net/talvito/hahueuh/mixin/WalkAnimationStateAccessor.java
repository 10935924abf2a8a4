/*
 * Gives write access to WalkAnimationState's private position field.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WalkAnimationState.class)
public interface WalkAnimationStateAccessor {
    /**
     * Write only; this interface offers no getter.
     */
    @Accessor("position")
    void hahueuh$setPosition(float position);
}
