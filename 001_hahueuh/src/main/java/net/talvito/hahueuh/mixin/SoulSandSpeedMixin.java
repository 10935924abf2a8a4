package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.Entity;
import net.talvito.hahueuh.Sandplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Restores full speed on slowing blocks for entities that Sandplay exempts. */
@Mixin(Entity.class)
public abstract class SoulSandSpeedMixin {

    /**
     * Runs at RETURN, after vanilla has computed the factor; an exempt entity's slowing factor is
     * raised to exactly 1.0, never above.
     */
    @Inject(method = "getBlockSpeedFactor", at = @At("RETURN"), cancellable = true)
    private void hahueuh$sandplayIgnoresSoulSand(CallbackInfoReturnable<Float> cir) {
        if (cir.getReturnValueF() >= 1.0F) {
            return; // only slowing blocks are affected
        }
        if (Sandplay.ignoresSoulSand((Entity) (Object) this)) {
            cir.setReturnValue(1.0F);
        }
    }
}
