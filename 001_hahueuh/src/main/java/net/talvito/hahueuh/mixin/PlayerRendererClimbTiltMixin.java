/*
 * Adds one more rotation about Axis.f_252529_ after vanilla has set up the player model's
 * rotations. The angle is the configured SWIFT_RUNNING_TILT_DEGREES times an easing progress that
 * ClientSwiftRunningState gives for this entity and partial tick. Because the hook runs at TAIL,
 * the tilt stacks on top of vanilla's pose.
 */
package net.talvito.hahueuh.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.talvito.hahueuh.ConfigDivineProtection;
import net.talvito.hahueuh.network.ClientSwiftRunningState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Tilts the player model while climbing by the configured angle, eased via {@link ClientSwiftRunningState}; 0° disables. */
@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererClimbTiltMixin {

    @Inject(
            method = "setupRotations",
            at = @At("TAIL")
    )
    private void hahueuh$swiftRunningClimbTilt(
            AbstractClientPlayer entity,
            PoseStack poseStack,
            float bob,
            float yBodyRot,
            float partialTick,
            CallbackInfo ci
    ) {
        float progress = ClientSwiftRunningState.tiltOf(entity.m_19879_(), partialTick);
        // A progress of 0 or less means no tilt this frame, and the config is then not read.
        if (progress <= 0.0F) {
            return;
        }
        double degrees = ConfigDivineProtection.SWIFT_RUNNING_TILT_DEGREES.get();
        // Angles within 0.0001 of zero count as disabled, which skips a rotation that would change
        // nothing.
        if (Math.abs(degrees) < 1.0E-4D) {
            return;
        }
        // Example: a configured 20 with progress 0.5 rotates by 10, and with progress 1 by the
        // full 20.
        poseStack.m_252781_(Axis.f_252529_.m_252977_((float) (degrees * progress)));
    }
}
