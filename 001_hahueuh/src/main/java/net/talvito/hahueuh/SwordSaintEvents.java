/*
 * Forge handlers that feed server ticks, item spawns, attacks and entity clicks into SwordSaint.
 * At the end of each server tick they run the void rescue for loose swords, then the transfer
 * roll, then the glow scan. Dragon sword item entities that join a level are tracked for void
 * rescue. Physical attacks on the Saint are cancelled unless Initiative guarantees the strike.
 */
package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Forge event handlers for the Sword Saint. */
public final class SwordSaintEvents {

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent plus) {
        // Only the END phase passes, so the three tasks run once per tick rather than twice.
        if (plus.phase != TickEvent.Phase.END) return;
        SwordSaint.tickLooseSwords();
        SwordSaint.tickTransfer(plus.getServer());
        SwordSaint.tickGlow(plus.getServer());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent plus) {
        // Clearing the list keeps no item entities from a stopping server.
        SwordSaint.forgetAll();
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent plus) {
        if (plus.getLevel().f_46443_) return;
        if (!(plus.getEntity() instanceof ItemEntity item)) return;
        if (!SwordSaint.isDragonSword(item.m_32055_())) return;
        SwordSaint.track(item);
    }

    /** Physical attacks miss the Saint, unless the strike is guaranteed. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onIncomingDamage(LivingAttackEvent plus) {
        if (!(plus.getEntity() instanceof ServerPlayer player)) return;
        if (!SwordSaint.isSwordSaint(player)) return;
        if (!SwordSaint.isPhysicalAttack(plus.getSource())) return;
        if (Initiative.strikeGuaranteed(plus.getSource().m_7639_())) return;
        // HIGHEST priority means this cancel happens before normal-priority attack handlers run,
        // and a cancelled LivingAttackEvent deals no damage.
        plus.setCanceled(true);
        DodgeEffects.playFor(player, plus.getSource().m_7639_());
    }

    /**
     * The Saint right-clicking anyone who carries the sword takes it back, and the
     * interaction is cancelled when that succeeds.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract plus) {
        if (!(plus.getEntity() instanceof ServerPlayer saint)) return;
        if (!(plus.getTarget() instanceof LivingEntity carrier)) return;
        if (!SwordSaint.isSwordSaint(saint)) return;
        // Cheap check first; takeBackFrom would return false here anyway.
        if (!SwordSaint.carries(carrier)) return;

        if (SwordSaint.takeBackFrom(saint, carrier)) {
            // A SUCCESS result marks the click as handled, so no other interaction follows.
            plus.setCancellationResult(InteractionResult.SUCCESS);
            plus.setCanceled(true);
        }
    }
}
