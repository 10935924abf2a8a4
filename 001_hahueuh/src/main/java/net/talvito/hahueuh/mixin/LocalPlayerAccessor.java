/*
 * Mixin accessor that writes LocalPlayer's private crouching flag, so client code can set that
 * flag directly.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link LocalPlayer}'s private crouching flag. */
@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {
    @Accessor("crouching")
    void hahueuh$setCrouching(boolean crouching);
}
