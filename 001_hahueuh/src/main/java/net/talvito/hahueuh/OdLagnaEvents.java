/*
 * Turns server events into OdLagna.award calls, crediting players with protection ids for
 * bone-mealing, taking or dealing damage, gaining effects, placing plants, crafting, smelting,
 * chatting, and conditions checked on a timer. The damage, effect and timer handlers award only
 * players for whom OdLagna.heldBy is true. The bonemeal, placement, crafting, smelting and chat
 * handlers here do not check heldBy. The only shared state is the consecutiveHits map keyed by
 * player UUID: the damage handler counts up when a holder is hit and clears it when that player
 * strikes. The server tick handler runs two periodic passes, chosen by the tick number modulo
 * fixed intervals.
 */
package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class OdLagnaEvents {
    /**
     * Ambient scans run on ticks divisible by 20 and mending on ticks divisible by 10, so every
     * scan tick is also a mending tick: tick 30 only mends, while tick 40 does both.
     */
    private static final int SCAN_INTERVAL_TICKS = 20;
    private static final int MENDING_INTERVAL_TICKS = 10;

    // Hits taken from an attacker in a row without striking back, per player.
    private static final Map<UUID, Integer> consecutiveHits = new ConcurrentHashMap<>();

    /**
     * Wipes every counter at once; apart from this, an entry is dropped only when its player
     * strikes, so counters for players who never strike again stay in the map.
     */
    public static void forgetAll() {
        consecutiveHits.clear();
    }

    @SubscribeEvent
    public void onBonemeal(BonemealEvent event) {
        // Any server player is passed on here, holder or not; any filtering is up to award.
        if (event.getEntity() instanceof ServerPlayer player) {
            OdLagna.award(player, Vegetation.PROTECTION_ID);
        }
    }

    /**
     * LOWEST priority with receiveCanceled means this runs after the other listeners and even for
     * attacks they canceled, so awards and hit counting also happen for blocked attacks.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onIncomingDamage(LivingAttackEvent event) {
        DamageSource source = event.getSource();

        if (event.getEntity() instanceof ServerPlayer victim && OdLagna.heldBy(victim)) {
            OdLagna.award(victim, SheddingBlood.PROTECTION_ID);
            if (source.m_7639_() != null) {
                OdLagna.award(victim, Initiative.PROTECTION_ID);
                // merge stores 1 on the first hit and adds 1 after that, so the second hit in a
                // row reaches 2 and awards, as does every later hit until a strike resets it.
                // Example: hit, hit gives one award; strike; the next hit is back at 1 with no
                // award.
                if (consecutiveHits.merge(victim.m_20148_(), 1, Integer::sum) >= 2) {
                    OdLagna.award(victim, SecondComing.PROTECTION_ID);
                }
            }
            if (source.m_269533_(DamageTypeTags.f_268524_)) {
                OdLagna.award(victim, ArrowEvasion.PROTECTION_ID);
            }
            if (source.m_269533_(DamageTypeTags.f_268745_)
                    || source.m_269533_(DamageTypeTags.f_268415_)) {
                OdLagna.award(victim, Fireplay.PROTECTION_ID);
            }
            // Sunburn takes the f_268745_ tag minus the single f_268546_ type, while Fireplay
            // above takes that tag plus f_268415_.
            if (source.m_269533_(DamageTypeTags.f_268745_)
                    && !source.m_276093_(DamageTypes.f_268546_)) {
                OdLagna.award(victim, Sunburn.PROTECTION_ID);
            }
            if (source.m_276093_(DamageTypes.f_268434_)
                    || source.m_276093_(DamageTypes.f_268469_)
                    || source.m_276093_(DamageTypes.f_268669_)
                    || source.m_276093_(DamageTypes.f_268444_)) {
                OdLagna.award(victim, Sandplay.PROTECTION_ID);
            }
            if (source.m_269533_(DamageTypeTags.f_268549_)) {
                OdLagna.award(victim, AirDashing.PROTECTION_ID);
            }
            if (source.m_276093_(DamageTypes.f_268450_)) {
                OdLagna.award(victim, LightningCloud.PROTECTION_ID);
            }
        }

        // This branch is independent of the victim branch, so when one holder hits another, the
        // victim's count goes up and the striker's count is cleared in the same event.
        if (source.m_7639_() instanceof ServerPlayer striker && OdLagna.heldBy(striker)) {
            // Any outgoing attack clears the striker's count, whoever the target is.
            consecutiveHits.remove(striker.m_20148_());

            ItemStack held = striker.m_21205_();
            // An empty held stack counts as unarmed; a non-empty stack that StatEffects.isWeapon
            // rejects earns neither award.
            if (held.m_41619_()) {
                OdLagna.award(striker, StatMastery.UNARMED_COMBAT_ID);
            } else if (StatEffects.isWeapon(held)) {
                OdLagna.award(striker, StatMastery.WEAPON_GOD_ID);
                // This is nested under the weapon check, so a SwordItem that isWeapon rejects
                // earns no SwordSaint award.
                if (held.m_41720_() instanceof SwordItem || SwordSaint.isDragonSword(held)) {
                    OdLagna.award(striker, SwordSaint.PROTECTION_ID);
                }
            }
            if (source.m_269533_(DamageTypeTags.f_268524_)) {
                OdLagna.award(striker, ArrowStriking.PROTECTION_ID);
            }
        }
    }

    @SubscribeEvent
    public void onEffectAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !OdLagna.heldBy(player)) {
            return;
        }
        MobEffectInstance instance = event.getEffectInstance();
        // A null instance ends the handler without an award.
        if (instance == null) {
            return;
        }
        // The two lists are checked separately, so an effect listed in both earns both awards.
        if (Detoxification.listed(instance.m_19544_())) {
            OdLagna.award(player, Detoxification.PROTECTION_ID);
        }
        if (AntiMalignance.listed(instance.m_19544_())) {
            OdLagna.award(player, AntiMalignance.PROTECTION_ID);
        }
    }

    @SubscribeEvent
    public void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Crop, stem and sapling blocks count toward Vegetation, the same id the bonemeal handler
        // awards.
        if (event.getPlacedBlock().m_60734_() instanceof CropBlock
                || event.getPlacedBlock().m_60734_() instanceof StemBlock
                || event.getPlacedBlock().m_60734_() instanceof SaplingBlock) {
            OdLagna.award(player, Vegetation.PROTECTION_ID);
        }
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only the m_41472_() flag of the crafted item decides this award.
        if (event.getCrafting().m_41720_().m_41472_()) {
            OdLagna.award(player, BlessedFood.FLAVOR_KING_ID);
        }
    }

    @SubscribeEvent
    public void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (event.getSmelting().m_41720_().m_41472_()) {
            OdLagna.award(player, BlessedFood.ROASTED_FOOD_ID);
        }
    }

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {
        // The chat player is passed straight to award, with no type or holder check.
        OdLagna.award(event.getPlayer(), Telepathy.PROTECTION_ID);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick is handled once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        int tick = event.getServer().m_129921_();
        boolean scan = tick % SCAN_INTERVAL_TICKS == 0;
        boolean mend = tick % MENDING_INTERVAL_TICKS == 0;
        // Ticks not divisible by 10 return here, so nine ticks in ten skip the player loop.
        if (!scan && !mend) {
            return;
        }
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (!OdLagna.heldBy(player)) {
                continue;
            }
            // On shared ticks, mending runs before the ambient scan for each player.
            if (mend) {
                OdLagna.tickMending(player);
            }
            if (scan) {
                tickAmbient(player);
            }
        }
    }

    /**
     * Checks are independent, so one scan can award the same id more than once: a player in water
     * in a dimension whose type reports f_63856_() gets Fog from both checks.
     */
    private static void tickAmbient(ServerPlayer player) {
        if (player.m_20142_()) {
            OdLagna.award(player, SwiftRunning.PROTECTION_ID);
            OdLagna.award(player, WindEvasion.PROTECTION_ID);
        }
        if (player.m_20069_()) {
            OdLagna.award(player, Lakes.PROTECTION_ID);
            OdLagna.award(player, Fog.PROTECTION_ID);
        }
        if (player.m_9236_().m_6042_().f_63856_()) {
            OdLagna.award(player, Fog.PROTECTION_ID);
        }
        // The comparison is inclusive, so standing exactly at Clouds.cloudLevel() counts.
        if (player.m_20186_() >= Clouds.cloudLevel()) {
            OdLagna.award(player, Clouds.PROTECTION_ID);
        }
        if (player.m_20202_() instanceof Animal) {
            OdLagna.award(player, RidingAnimals.PROTECTION_ID);
        }
        // Only boats and minecarts count as vehicles; Animal mounts go to RidingAnimals above, and
        // any other mount earns neither.
        if (player.m_20202_() instanceof Boat || player.m_20202_() instanceof AbstractMinecart) {
            OdLagna.award(player, RidingVehicles.PROTECTION_ID);
        }
        if (nearProtectionHolder(player)) {
            OdLagna.award(player, Judgement.PROTECTION_ID);
        }
        awardForHeldItems(player);
        awardForSkies(player);

        // awardForSkies returns early in this same case, so each scan gives either Drafts or the
        // sky checks, never both.
        if (!SkyBonuses.underOpenSky(player)) {
            OdLagna.award(player, Drafts.PROTECTION_ID);
        }
    }

    private static void awardForHeldItems(ServerPlayer player) {
        // Both hands are checked, so a matching item in each hand calls award twice for the same
        // id.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41619_()) {
                continue;
            }
            Item item = stack.m_41720_();
            if (item instanceof DiggerItem || item instanceof SwordItem
                    || item instanceof TridentItem || item instanceof BowItem
                    || item instanceof CrossbowItem) {
                OdLagna.award(player, Handling.PROTECTION_ID);
            }
            if (stack.m_150930_(Items.f_42501_)
                    || stack.m_150930_(ModItems.SALT.get())) {
                OdLagna.award(player, SaltReasoning.PROTECTION_ID);
            }
        }
    }

    private static void awardForSkies(ServerPlayer player) {
        if (!SkyBonuses.underOpenSky(player)) {
            return;
        }
        Level level = player.m_9236_();
        // Dimensions whose type reports m_63967_() get no sky awards, even under open sky.
        if (level.m_6042_().m_63967_()) {
            return;
        }
        boolean stormy = SkyBonuses.stormy(level);
        if (stormy) {
            OdLagna.award(player, SkyBonuses.TEARY_SKIES_ID);
        }
        // Blue skies need daytime without a storm, but the night and sunrise checks ignore storms,
        // so a stormy night earns teary and night skies together.
        if (!stormy && level.m_46461_()) {
            OdLagna.award(player, SkyBonuses.BLUE_SKIES_ID);
        }
        if (level.m_46462_()) {
            OdLagna.award(player, SkyBonuses.NIGHT_SKIES_ID);
        }
        if (SkyBonuses.isSunrise(level)) {
            OdLagna.award(player, SkyBonuses.NEW_SKIES_ID);
        }
    }

    private static boolean nearProtectionHolder(ServerPlayer player) {
        double range = ConfigDivineProtection.OD_LAGNA_JUDGEMENT_RANGE.get();
        // A range of zero or less turns the Judgement check off without querying entities.
        if (range <= 0) {
            return false;
        }
        // Searches the area built from the player's m_20191_() and the range, leaving out the
        // player and entities whose m_6084_() is false. It returns true at the first living entity
        // holding any divine protection.
        for (LivingEntity other : player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(range),
                e -> e != player && e.m_6084_())) {
            if (!DivineProtections.heldBy(other).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A public hook for code outside this class; it awards Training with no holder check here.
     */
    public static void onStatExperience(ServerPlayer player) {
        OdLagna.award(player, Training.PROTECTION_ID);
    }
}
