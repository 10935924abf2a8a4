/*
 * Two hooks give players wall climbing driven by SwiftRunning. onClimbable reports true when
 * SwiftRunning.canClimb allows it. The movement result after friction has its vertical speed
 * raised to SwiftRunning.climbSpeedFor while the player rises. Both hooks act only on Player
 * instances, and neither lowers what vanilla produced.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.SwiftRunning;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Swift Running wall-climbing query + climb-speed floor. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityWallClimbMixin {

    /**
     * This hook only ever forces true; when canClimb is false, vanilla's own answer stands.
     */
    @Inject(method = "onClimbable", at = @At("HEAD"), cancellable = true)
    private void hahueuh$swiftRunningWallClimb(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof Player player) {
            if (SwiftRunning.canClimb(player)) {
                cir.setReturnValue(true);
            }
        }
    }

    /** While climbing upward, raises the vertical speed to the Swift Running climb speed when that is higher. */
    @Inject(
            method = "handleRelativeFrictionAndCalculateMovement",
            at = @At("RETURN"),
            cancellable = true
    )
    private void hahueuh$swiftRunningClimbSpeed(Vec3 deltaMovement, float friction, CallbackInfoReturnable<Vec3> cir) {
        if ((Object) this instanceof Player player) {
            Vec3 result = cir.getReturnValue();
            // Null, level or downward results keep vanilla's value, so this floor never turns a
            // descent into a climb.
            if (result == null || result.f_82480_ <= 0.0D) {
                return;
            }
            if (!SwiftRunning.canClimb(player)) {
                return;
            }
            double speed = SwiftRunning.climbSpeedFor(player);
            // The climb speed acts as a floor, not an override. An upward speed of 0.2 with a
            // climb speed of 0.15 stays 0.2, while a climb speed of 0.3 replaces it. x and z are
            // kept exactly as vanilla computed them.
            if (speed <= result.f_82480_) {
                return;
            }
            cir.setReturnValue(new Vec3(result.f_82479_, speed, result.f_82481_));
        }
    }
}
