/*
 * Calls Lakes.tickBuoyancy for every Player at the end of each aiStep, after that step's vanilla
 * logic has run. There is no side check, so it runs wherever Player.aiStep runs, and Lakes sees
 * state that vanilla already updated this tick.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.Lakes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerLakesBuoyancyMixin {

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void hahueuh$lakesFloatToSurface(CallbackInfo ci) {
        Lakes.tickBuoyancy((Player) (Object) this);
    }
}
