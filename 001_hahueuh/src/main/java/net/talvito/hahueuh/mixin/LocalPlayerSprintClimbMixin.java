/*
 * Runs after the client player's aiStep and turns sprinting on with m_6858_(true) when a chain of
 * early-return checks all pass. The checks are the m_20142_, m_6069_ and m_20069_ states, movement
 * input with m_108577_ true, the hunger/flight rule, and finally SwiftRunning.canClimb.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.client.player.LocalPlayer;
import net.talvito.hahueuh.SwiftRunning;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Starts sprinting for a player who can climb and moves forward, under vanilla's hunger/flight rule. */
@Mixin(LocalPlayer.class)
public abstract class LocalPlayerSprintClimbMixin {

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void hahueuh$swiftRunningKeepSprint(CallbackInfo ci) {
        LocalPlayer self = (LocalPlayer) (Object) this;
        if (self.m_20142_() || self.m_6069_() || self.m_20069_()) {
            return;
        }
        // A null input object also returns early, which keeps the m_108577_ call from
        // dereferencing null.
        if (self.f_108618_ == null || !self.f_108618_.m_108577_()) {
            return;
        }
        // A value of 6 blocks the sprint unless f_35936_ is set, while a value of 7 passes.
        if (self.m_36324_().m_38702_() <= 6 && !self.m_150110_().f_35936_) {
            return;
        }
        if (!SwiftRunning.canClimb(self)) {
            return;
        }
        self.m_6858_(true);
    }
}
