/*
 * Runs after the boat's own control step and adds forward thrust on top of the vanilla result
 * whenever RidingVehicles.multiplierFor reports a multiplier above 1. The extra push grows with
 * that multiplier and points along the boat's yaw.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;
import net.talvito.hahueuh.RidingVehicles;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Boat acceleration: after {@code Boat#controlBoat}, adds extra thrust along the heading scaled by the
 *  riding multiplier. */
@Mixin(Boat.class)
public abstract class BoatSpeedMixin {

    @Shadow private boolean f_38275_;

    @Inject(method = "controlBoat", at = @At("TAIL"))
    private void hahueuh$ridingVehiclesThrust(CallbackInfo ci) {
        // The shadowed f_38275_ flag gates the boost: while it is false, no thrust is added this
        // tick.
        if (!this.f_38275_) {
            return;
        }
        Boat boat = (Boat) (Object) this;
        double multiplier = RidingVehicles.multiplierFor(boat);
        // A multiplier of exactly 1 or less leaves the vanilla movement untouched.
        if (multiplier <= 1.0) {
            return;
        }
        // Thrust grows linearly with the excess over 1: a multiplier of 1.5 gives 0.04 × 0.5 =
        // 0.02 added per call.
        float extra = 0.04F * (float) (multiplier - 1.0);
        // Yaw is converted from degrees to radians for both Mth calls, and the added vector has no
        // vertical part, so only horizontal speed changes.
        boat.m_20256_(boat.m_20184_().m_82520_(Mth.m_14031_(-boat.m_146908_() * ((float) Math.PI / 180F)) * extra, 0.0D,
                Mth.m_14089_(boat.m_146908_() * ((float) Math.PI / 180F)) * extra));
    }
}
