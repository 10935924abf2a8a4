package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Join-time rolls: unique protections are reconciled first, then the
 * protection roll, the starting magic and the Trisection join handling.
 */
public final class FirstJoinRolls {
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players get join rolls.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Reconciling runs before the protection roll, as the class doc requires.
        DivineProtections.reconcileUnique(player);
        DivineProtections.ensureRolled(player);
        StartingMagic.ensureRolled(player);
        Trisection.onJoin(player);
    }
}
