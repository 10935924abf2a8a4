/*
 * Injects into Player so RidingAnimals can veto a rider's wish to dismount.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.RidingAnimals;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Keeps the player mounted while Riding Animals suppresses the dismount. */
@Mixin(Player.class)
public abstract class PlayerRideDismountMixin {

    /**
     * HEAD with cancellable lets a return value be set before the vanilla check runs.
     */
    @Inject(method = "wantsToStopRiding", at = @At("HEAD"), cancellable = true)
    private void hahueuh$ridingAnimalsHoldMount(CallbackInfoReturnable<Boolean> cir) {
        if (RidingAnimals.suppressDismount((Player) (Object) this)) {
            // Setting a value cancels the original method; otherwise vanilla decides as usual.
            cir.setReturnValue(false);
        }
    }
}
