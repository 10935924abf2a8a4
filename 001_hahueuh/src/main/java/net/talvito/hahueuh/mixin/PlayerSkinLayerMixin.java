/*
 * Hooks PlayerRenderer so SubaruSkinLayers can change which model layers show for a given client
 * player.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.talvito.hahueuh.client.SubaruSkinLayers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets SubaruSkinLayers adjust the player model's layer visibility after vanilla has set it. */
@Mixin(PlayerRenderer.class)
public abstract class PlayerSkinLayerMixin {

    /**
     * No cancel is needed, because this only adjusts the state the original method leaves behind.
     */
    @Inject(method = "setModelProperties", at = @At("TAIL"))
    private void hahueuh$hideLayersUnderTracksuit(AbstractClientPlayer player, CallbackInfo ci) {
        // The decision of what to hide rests entirely in SubaruSkinLayers.apply.
        SubaruSkinLayers.apply((PlayerRenderer) (Object) this, player);
    }
}
