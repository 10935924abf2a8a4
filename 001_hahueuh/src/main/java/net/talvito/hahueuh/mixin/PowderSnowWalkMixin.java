/*
 * Hooks PowderSnowBlock's static walk check so Sandplay can give entities footing on powder snow.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.talvito.hahueuh.Sandplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets entities that Sandplay allows walk on powder snow. */
@Mixin(PowderSnowBlock.class)
public abstract class PowderSnowWalkMixin {

    /**
     * The target is static, so the handler is static too and gets the entity as an argument.
     */
    @Inject(method = "canEntityWalkOnPowderSnow", at = @At("HEAD"), cancellable = true)
    private static void hahueuh$sandplayWalksOnSnow(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Only a true answer short-circuits; when Sandplay declines, the vanilla check still
        // decides.
        if (Sandplay.walksOnPowderSnow(entity)) {
            cir.setReturnValue(true);
        }
    }
}
