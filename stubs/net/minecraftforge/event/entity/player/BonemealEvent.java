// Stand-in for Forge's net.minecraftforge.event.entity.player.BonemealEvent: fired as bone meal is used on a block; cancel to stop it, ALLOW to use up the meal without growth.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.HasResult;

@Cancelable
@HasResult
public class BonemealEvent extends PlayerEvent {
    /** player may be null (a dispenser). */
    public BonemealEvent(Player player) {
        super(player);
    }
}
