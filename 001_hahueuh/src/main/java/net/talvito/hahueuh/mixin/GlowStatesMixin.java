package net.talvito.hahueuh.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.talvito.hahueuh.network.ClientSwordSaintGlowState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Entities the Sword Saint and Wind Reading glow states name are drawn glowing. */
@Mixin(Minecraft.class)
public abstract class GlowStatesMixin {

    /**
     * Only ever forces true; for other entities vanilla decides.
     */
    @Inject(method = "shouldEntityAppearGlowing", at = @At("HEAD"), cancellable = true)
    private void hahueuh$glowStates(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (ClientSwordSaintGlowState.glows(entity)) {
            cir.setReturnValue(true);
        }
    }
}
