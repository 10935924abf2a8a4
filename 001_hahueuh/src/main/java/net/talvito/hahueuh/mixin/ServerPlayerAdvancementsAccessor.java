/*
 * Lets code replace a ServerPlayer's advancements object after construction.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Makes the player's final advancements field writable. */
@Mixin(ServerPlayer.class)
public interface ServerPlayerAdvancementsAccessor {
    /**
     * Mutable removes the final modifier at load time; without it the generated setter could not
     * assign the field.
     */
    @Mutable
    @Accessor("advancements")
    void hahueuh$setAdvancements(PlayerAdvancements advancements);
}
