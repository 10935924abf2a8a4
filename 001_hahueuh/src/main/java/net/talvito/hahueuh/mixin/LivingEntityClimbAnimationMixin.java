/*
 * Rewrites the includeHeight argument of calculateEntityAnimation before the method body reads it.
 * The argument becomes true for players that SwiftRunning.isClimbingVisually reports, so their
 * limb swing also counts vertical movement.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.SwiftRunning;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Lets limb swing include vertical movement while a player is visually climbing. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityClimbAnimationMixin {

    @ModifyVariable(method = "calculateEntityAnimation", at = @At("HEAD"), argsOnly = true)
    private boolean hahueuh$swiftRunningClimbLimbSwing(boolean includeHeight) {
        // An argument that is already true is never turned off.
        if (includeHeight) {
            return true;
        }
        if ((Object) this instanceof Player player) {
            return SwiftRunning.isClimbingVisually(player);
        }
        // Entities that are not players keep the original false.
        return false;
    }
}
