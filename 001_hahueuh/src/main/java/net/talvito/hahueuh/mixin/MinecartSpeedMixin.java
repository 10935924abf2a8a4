/*
 * Takes the value getMaxSpeed already computed and multiplies it by RidingVehicles.multiplierFor
 * for this cart, so the cart's top speed scales with that multiplier.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.talvito.hahueuh.RidingVehicles;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Minecart top speed: scales {@code getMaxSpeed} by the riding multiplier. */
@Mixin(AbstractMinecart.class)
public abstract class MinecartSpeedMixin {

    @Inject(method = "getMaxSpeed", at = @At("RETURN"), cancellable = true)
    private void hahueuh$ridingVehiclesSpeed(CallbackInfoReturnable<Double> cir) {
        double multiplier = RidingVehicles.multiplierFor((AbstractMinecart) (Object) this);
        // Multipliers of 1 or below leave the cap as it is, so this hook never slows a cart. For
        // example, a cap of 0.4 with a multiplier of 1.5 becomes 0.6.
        if (multiplier > 1.0) {
            cir.setReturnValue(cir.getReturnValue() * multiplier);
        }
    }
}
