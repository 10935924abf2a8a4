package net.talvito.hahueuh;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Game-bus listeners that drive the divine-protection system: rolling
 * mobs on join, ticking abilities, targeting, potion gates, crops,
 * projectiles, death and revive, interaction, lightning, incoming
 * damage, drops, Blessed Food, falls, server ticks and shutdown.
 */
public final class DivineProtectionEvents {

    // ─── Join world ─── rolls stats and protections for each mob.
    @SubscribeEvent
    public void onMobJoin(EntityJoinLevelEvent event) {
        // Returns early when the level's f_46443_ flag is set, so stats and protections are rolled
        // only when it is clear.
        if (event.getLevel().f_46443_) return;
        if (event.getEntity() instanceof Mob mob) {
            MobStats.ensureRolled(mob);
            MobProtections.ensureRolled(mob);
        }
    }

    // ─── Per-tick aggregate ───

    @SubscribeEvent
    public void onSunburnTick(LivingEvent.LivingTickEvent event) {
        // Same f_46443_ gate as above. All three per-entity ticks run for every living entity, not
        // only mobs.
        if (!event.getEntity().m_9236_().f_46443_) {
            Sunburn.extinguish(event.getEntity());
            Lakes.tickSurface(event.getEntity());
            WindRunning.tickGusts(event.getEntity());
        }
    }

    /**
     * Kept apart from onSunburnTick so the mob-only early returns below never skip the Sunburn,
     * Lakes and Wind Running ticks.
     */
    @SubscribeEvent
    public void onMobTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;

        // Swift Running ticks for any mob with a target or tracked
        // momentum, even without protections.
        if (mob.m_5448_() != null || SwiftRunning.tracksMomentum(mob)) {
            SwiftRunning.tickMob(mob);
        }

        // Everything below needs protections, so an unprotected mob is never checked against the
        // witch factor.
        if (!MobProtections.hasAny(mob)) return;

        // Mobs barred by the witch factor lose their protections.
        if (DivineProtections.barredByWitchFactor(mob)) {
            // Returning right after clearing keeps MobAbilities.tick from running on the
            // protections that were just removed.
            MobProtections.clear(mob);
            return;
        }
        MobAbilities.tick(mob);
    }

    // ─── Targeting ───

    @SubscribeEvent
    public void onTargetChanged(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;
        // A spared target cancels the change; otherwise the mob calls
        // for backup against the new target.
        if (Judgement.spares(mob, event.getNewTarget())) {
            // Cancelling keeps the mob's previous target, and callBackup is not reached for a
            // spared target.
            event.setCanceled(true);
            return;
        }
        MobAbilities.callBackup(mob, event.getNewTarget());
    }

    // ─── Potion effects ───

    @SubscribeEvent
    public void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Either check is enough to deny. When Detoxification blocks, AntiMalignance is not
        // consulted at all.
        if (Detoxification.blocks(event.getEntity(), event.getEffectInstance())
                || AntiMalignance.blocks(event.getEntity(), event.getEffectInstance())) {
            event.setResult(Event.Result.DENY);
        }
    }

    // ─── Farming ───

    @SubscribeEvent
    public void onCropGrown(BlockEvent.CropGrowEvent.Post event) {
        // Crop growth in any level that is not a ServerLevel is ignored.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Vegetation.onGrown(level, event.getPos());
    }

    // ─── Projectiles ───

    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        // Only entity hits can be evaded; block hits always go through.
        if (!(event.getRayTraceResult() instanceof EntityHitResult ehr)) return;
        if (ArrowEvasion.evades(event.getProjectile(), ehr.m_82443_())) {
            // SKIP_ENTITY lets the projectile pass that entity instead of removing the projectile.
            event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
        }
    }

    // ─── Death / revive ───

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPhoenixDeath(LivingDeathEvent event) {
        // HIGHEST priority, so a successful revive cancels the death before other listeners see
        // it. onDeath does not receive cancelled events, so a revived entity keeps its protections
        // and uniques.
        if (event.getEntity() instanceof ServerPlayer sp) {
            if (Phoenix.tryRevive(sp)) {
                event.setCanceled(true);
            }
        } else if (event.getEntity() instanceof Mob mob) {
            if (Phoenix.tryReviveMob(mob)) {
                event.setCanceled(true);
            }
        }
    }

    /** Players in the middle of a Phoenix revive take no damage. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRevivingDamage(LivingAttackEvent event) {
        // HIGHEST priority, so the attack is dropped before immunity, dodge or provoke logic sees
        // it.
        if (event.getEntity() instanceof ServerPlayer sp
                && Phoenix.isReviving(sp.m_20148_())) {
            event.setCanceled(true);
        }
    }

    /** A player who logs out resolves Where They Stand on the spot. */
    @SubscribeEvent
    public void onLoggedOut(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            Phoenix.resolveWhereTheyStand(sp);
            WindReading.onLogout(sp);
        }
    }

    /**
     * LOWEST priority without receiveCanceled means this runs only for deaths that no listener
     * cancelled, including Phoenix.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            MobProtections.onDeath(mob);
        } else if (event.getEntity() instanceof ServerPlayer sp) {
            SwordSaint.onHolderDeath(sp);
            // Release the unique pool on hardcore death.
            DivineProtections.releaseUniquesOnHardcoreDeath(sp);
        }
    }

    // ─── Interaction ───

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Animal riding — a crouching player interacting with an entity.
        if (event.getEntity() instanceof ServerPlayer sp && sp.m_6144_()) {
            // Only crouching players try to ride. Every crouching interaction returns here,
            // whether or not the ride succeeded.
            if (RidingAnimals.tryRide(sp, event.getTarget())) {
                // The result is set together with the cancel so the interaction is reported as
                // handled.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
            return;
        }
    }

    // ─── Lightning ───

    @SubscribeEvent
    public void onStruckByLightning(EntityStruckByLightningEvent event) {
        if (LightningCloud.shelters(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    // ─── Judgement — an attacked mob is provoked by its aggressor ───

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onJudgementProvoked(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        // A source whose m_7639_ is not a LivingEntity, null included, provokes nothing.
        if (event.getSource().m_7639_() instanceof LivingEntity aggressor) {
            Judgement.provoke(mob, aggressor);
        }
    }

    // ─── Incoming damage: immunities, then dodges ───

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onIncomingDamage(LivingAttackEvent event) {
        // Order matters. Protection bypass comes first, then immunities, then the dodge bypass,
        // then dodges. Immunities therefore still apply to dodge-bypassing damage.
        LivingEntity hurt = event.getEntity();

        // Some damage types bypass all protections.
        if (ModDamageTypes.bypassesProtections(event.getSource())) return;

        // Lightning Cloud — sheltered entities ignore lightning.
        if (LightningCloud.shelters(hurt)
                && LightningCloud.isLightning(event.getSource())) {
            event.setCanceled(true);
            return;
        }

        // Fireplay — checked before Sunburn.
        if (Fireplay.heldBy(hurt) && Fireplay.shrugsOff(event.getSource())) {
            // Because Fireplay is checked first, a source it shrugs off is cancelled without
            // Sunburn's m_7311_(0) call.
            event.setCanceled(true);
            return;
        }

        // Sunburn — blocked hits also put out the fire.
        if (Sunburn.blocks(hurt, event.getSource())) {
            hurt.m_7311_(0);
            event.setCanceled(true);
            return;
        }

        if (Sandplay.shrugsOff(hurt, event.getSource())) {
            event.setCanceled(true);
            return;
        }

        // Damage that bypasses dodges skips every dodge check below.
        if (ModDamageTypes.bypassesDodges(event.getSource())) return;

        // The same attacker value is passed to every dodge check and to DodgeEffects.
        Entity attacker = event.getSource().m_7639_();

        // Initiative — negates the hit defensively; offensively it
        // guarantees the strike.
        if (Initiative.negates(hurt, attacker)) {
            event.setCanceled(true);
            DodgeEffects.playFor(hurt, attacker);
            return;
        }
        // The defender's Initiative is checked first, so it beats the attacker's guarantee. A
        // guaranteed strike skips First Sight and Second Coming.
        if (Initiative.strikeGuaranteed(attacker)) return;

        // Short-circuit: SecondComing.dodges is not called when FirstSight already evades.
        if (FirstSight.evades(hurt, event.getSource())
                || SecondComing.dodges(hurt, event.getSource())) {
            event.setCanceled(true);
            DodgeEffects.playFor(hurt, attacker);
        }
    }

    // ─── Trisection ─── linked entities share incoming damage.
    @SubscribeEvent
    public void onTrisectionShare(LivingHurtEvent event) {
        // Damage that bypasses protections is never shared.
        if (ModDamageTypes.bypassesProtections(event.getSource())) return;
        if (!Trisection.linked(event.getEntity())) return;
        float before = event.getAmount();
        float after = Trisection.share(event.getEntity(), before);
        // The amount can only go down. For example, 10 shared to 4 becomes 4, but a returned 12
        // leaves 10.
        if (after < before) event.setAmount(after);
    }

    // ─── Resolves Initiative and Second Coming after all handlers;
    //     receiveCanceled so canceled attacks are resolved too. ───
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onInitiativeResolved(LivingAttackEvent event) {
        LivingEntity hurt = event.getEntity();
        // Runs after every other listener and sees cancelled attacks too. The flag passed to
        // Second Coming is whether the hit was left uncancelled by any listener.
        if (hurt.m_9236_().f_46443_) return;
        if (ModDamageTypes.bypassesDodges(event.getSource())) return;
        Entity attacker = event.getSource().m_7639_();
        // negates is evaluated again here rather than reusing the result from onIncomingDamage.
        Initiative.resolve(hurt, attacker, Initiative.negates(hurt, attacker));
        SecondComing.resolve(hurt, event.getSource(), !event.isCanceled());
    }

    // ─── Mob drops ───

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            BlessedFood.onDeathDrops(mob, event.getDrops());
            Gardening.onDeathDrops(mob, event.getDrops());
        }
    }

    // ─── Blessed Food smelting + crafting ───

    @SubscribeEvent
    public void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        BlessedFood.onSmelted(event.getEntity(), event.getSmelting());
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        BlessedFood.onCrafted(event.getEntity(), event.getCrafting());
    }

    // ─── Blessed Food eating ───

    @SubscribeEvent
    public void onFinishEating(net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish event) {
        BlessedFood.onFinishEating(event.getEntity(), event.getItem());
    }

    // ─── Air Dashing — may absorb the fall ───

    @SubscribeEvent
    public void onFall(net.minecraftforge.event.entity.living.LivingFallEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        // Cancelling the event drops the whole fall, not just part of its damage.
        if (AirDashing.absorbFall(event.getEntity(), event.getDistance(), event.getDamageMultiplier())) {
            event.setCanceled(true);
        }
    }

    // ─── Tick maintenance ───

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // This event fires in both START and END phases. Filtering to END runs each tick once per
        // server tick.
        if (event.phase != TickEvent.Phase.END) return;
        SwiftRunning.tick(event.getServer());
        Training.tick(event.getServer());
        Instruction.tick(event.getServer());
        MobTeaching.tick(event.getServer());
        MobTempContract.tick(event.getServer());
        Trisection.tick(event.getServer());
        WindReading.tick(event.getServer());
        CombatTempStats.tick(event.getServer());
    }

    // ─── Shutdown ───

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Clears what these classes hold in memory, so a server started again in the same process
        // begins empty. Fired before the players are saved and logged out, so a pending Phoenix
        // revive is first resolved where the player stands.
        event.getServer().m_6846_().m_11314_().forEach(Phoenix::resolveWhereTheyStand);
        Phoenix.forgetAll();
        SwiftRunning.forgetAll();
        RidingAnimals.forgetAll();
        MobAbilities.forgetAll();
        Initiative.forgetAll();
        OdLagnaEvents.forgetAll();
        AttackMemory.forgetAll();
        BlessedFood.forgetPools();
        MobTeaching.forgetAll();
        Lakes.forgetAll();
        MobTempContract.forgetAll();
        Judgement.forgetAll();
        Trisection.forgetAll();
        WindReading.forgetAll();
    }
}
