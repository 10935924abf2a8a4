package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.StatEntry;
import net.talvito.hahueuh.network.SwordSaintGlowPacket;

/**
 * The Sword Saint divine protection and the single Dragon Sword Reid.
 *
 * <h3>The sword</h3>
 * It is issued sheathed to the first player granted the protection, and never
 * again. The Saint can take it back from any carrier — {@link #takeBackFrom}.
 *
 * <h3>The saint</h3>
 * Physical attacks against the Saint can be dodged ({@link DodgeEffects}),
 * unless {@link Initiative} guarantees the strike.
 *
 * <p>Every physical stat is maxed out the moment the protection lands
 * ({@link #maxPhysicalStats}) and rerolled the moment it leaves
 * ({@link #revertPhysicalStats}).
 *
 * <h3>Transfer</h3>
 * Once a second the protection may move to another random online player, rolled
 * from {@code SWORD_SAINT_TRANSFER_CHANCE}. When the holder dies in hardcore, it
 * passes to a successor, who learns where the holder died via
 * {@link #reportSwordLocation}.
 */
public final class SwordSaint {

    /** Id of the Sword Saint protection. */
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "sword_saint");

    /** How often the transfer roll and glow scan run, in ticks (one second). */
    private static final int SCAN_INTERVAL_TICKS = 20;

    /**
     * How far below the bottom of its level a loose sword may fall before it is lifted back up.
     * For example, with a bottom of -64 the rescue starts below -80.
     */
    private static final int VOID_RESCUE_MARGIN = 16;

    /**
     * Loose swords we are watching, so any that fall below the world can be
     * brought back to the top. Entries drop out once removed or no longer a sword.
     */
    private static final List<ItemEntity> loose = new ArrayList<>();

    private SwordSaint() {}

    // =========================================================================
    //  The sword item
    // =========================================================================

    /** Watch a loose sword for falling into the void. */
    public static void track(ItemEntity item) {
        // The dropped sword never despawns and cannot be destroyed.
        item.m_149678_();
        item.m_20331_(true);
        // The contains check keeps an entity from being listed twice if track is called for it
        // again.
        if (!loose.contains(item)) loose.add(item);
    }

    /**
     * The list is static. Clearing it when the server stops keeps tracked entities from outliving
     * that server in the same process.
     */
    public static void forgetAll() {
        loose.clear();
    }

    /**
     * Runs every server tick. Entries are removed through the iterator, because removing from the
     * list during a for-each would throw ConcurrentModificationException.
     */
    public static void tickLooseSwords() {
        if (loose.isEmpty()) return;
        Iterator<ItemEntity> it = loose.iterator();
        while (it.hasNext()) {
            ItemEntity item = it.next();
            // Removed entities and stacks that are no longer the sword are dropped here, so the
            // list never keeps stale entries.
            if (item.m_213877_() || !isDragonSword(item.m_32055_())) {
                it.remove();
                continue;
            }
            // The threshold comes from the sword's own level, since each dimension has its own
            // bounds.
            final double groundedAt = item.m_9236_().m_141937_() - VOID_RESCUE_MARGIN;
            if (item.m_20186_() < groundedAt) {
                // The fall speed built up in the void is cleared first, so it cannot carry the
                // sword straight back down after the move.
                item.m_20334_(0.0, 0.0, 0.0);
                // It keeps the same x and z and is placed one below the top, so it comes back in
                // the same column.
                item.m_6021_(item.m_20185_(), item.m_9236_().m_151558_() - 1, item.m_20189_());
            }
        }
    }

    /**
     * An empty stack never counts as the sword, whatever its item.
     */
    public static boolean isDragonSword(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof DragonSwordReidItem;
    }

    // =========================================================================
    //  The saint
    // =========================================================================

    public static boolean isSwordSaint(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /**
     * The protection just landed on {@code player}. Max every physical stat and, the
     * very first time in the universe, hand them the sword. Safe to call again —
     * the sword is only ever issued once.
     */
    public static void onGranted(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // Stats are maxed on every call, repeats included. Only the sword hand-out is guarded by
        // the world flag below.
        maxPhysicalStats(player);

        SwordSaintState state = SwordSaintState.get(server);
        if (state.swordIssued()) return;

        // The flag is world-wide and is set before the sword is created. Once set, no later grant
        // to anyone issues another sword.
        state.markSwordIssued();

        ItemStack sword = new ItemStack(ModItems.DRAGON_SWORD_REID.get());
        DragonSwordReidItem.setSheathed(sword, true);
        if (!player.m_150109_().m_36054_(sword)) {
            // Inventory full — it must not simply vanish, so it lands at their feet.
            player.m_36176_(sword, false);
        }

        player.m_9236_().m_6269_(null, player, SoundEvents.f_12200_, SoundSource.PLAYERS, 1f, 1.2f);
        player.m_5661_(Component.m_237115_("hahueuh.message.sword_saint_sword_given")
                .m_130940_(ChatFormatting.GOLD), false);
    }

    /**
     * The protection just left {@code player}. Their physical stats fade again.
     */
    public static void onLost(ServerPlayer player) {
        revertPhysicalStats(player);
        player.m_5661_(Component.m_237115_("hahueuh.message.sword_saint_stats_faded")
                .m_130940_(ChatFormatting.RED), false);
    }

    /**
     * Revoke the protection from {@code holder}. No-op when they are offline.
     */
    private static void loseFor(MinecraftServer server, UUID holder) {
        // Null means nobody holds the protection, for example on the first transfer.
        if (holder == null) return;
        // An offline previous holder is not revoked here.
        ServerPlayer online = server.m_6846_().m_11259_(holder);
        if (online != null) DivineProtections.revoke(online, PROTECTION_ID);
    }

    // =========================================================================
    //  Physical stats
    // =========================================================================

    /**
     * Max every stat except magic: capacity set to the configured maximum, level
     * topped to match.
     */
    public static void maxPhysicalStats(ServerPlayer player) {
        if (!ConfigPlayer.STATS_ENABLED.get()) return;
        // Every stat must have an entry before capacity and level are written.
        PlayerStats.ensureRolled(player);
        for (PlayerStat stat : PlayerStat.ORDERED) {
            if (stat == PlayerStat.MAGIC) continue;
            int maxCap = ConfigPlayer.STAT_CAPACITY_MAX.get();
            // The level comes from the capacity returned, not from the requested maximum. For
            // example, capacity 10 with 5 per capacity gives level 50.
            int capacity = PlayerStats.setCapacity(player, stat, maxCap);
            PlayerStats.setLevel(player, stat, capacity * ConfigPlayer.STAT_CAP_PER_CAPACITY.get());
        }
    }

    /**
     * Only levels are rerolled, using the player's own random source. Capacity is not touched, so
     * it keeps the value maxPhysicalStats set. Magic is skipped here as it is there.
     */
    public static void revertPhysicalStats(ServerPlayer player) {
        if (!ConfigPlayer.STATS_ENABLED.get()) return;
        PlayerStats.ensureRolled(player);
        for (PlayerStat stat : PlayerStat.ORDERED) {
            if (stat == PlayerStat.MAGIC) continue;
            StatEntry e = PlayerStats.get(player, stat);
            PlayerStats.setLevel(player, stat,
                    PlayerStats.rollBaseLevel(player.m_217043_(), e.proficiency(), e.capacity()));
        }
    }

    // =========================================================================
    //  Random holder
    // =========================================================================

    /**
     * Pick a uniformly random online player not barred by the witch factor,
     * excluding {@code exclude}. {@code null} when there is nobody else.
     */
    private static ServerPlayer pickSuccessor(MinecraftServer server, UUID exclude) {
        List<ServerPlayer> candidates = new ArrayList<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            // exclude may be null. A UUID never equals null, so nobody is skipped then.
            if (p.m_20148_().equals(exclude)) continue;
            if (DivineProtections.barredByWitchFactor(p)) continue;
            candidates.add(p);
        }
        if (candidates.isEmpty()) return null;
        // The index is uniform in [0, size), and size is at least 1 at this point.
        return candidates.get(server.m_129783_().m_213780_().m_188503_(candidates.size()));
    }

    /**
     * The holder dies in hardcore. The protection passes to a successor, or is
     * cleared when there is nobody to take it.
     */
    public static void onHolderDeath(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        // Only deaths in hardcore move the protection. Other deaths change nothing here.
        if (server == null || !player.m_9236_().m_6106_().m_5466_()) return;
        if (!isSwordSaint(player)) return;

        ServerPlayer successor = pickSuccessor(server, player.m_20148_());
        if (successor == null) {
            // With nobody to inherit, the ownership record is cleared along with the protection,
            // so a dead holder is not left recorded as owner.
            DivineProtectionOwners.get(server).clearOwner(PROTECTION_ID, player.m_20148_());
            DivineProtections.revoke(player, PROTECTION_ID);
            return;
        }
        // The death spot and dimension are what the successor is told, via reportSwordLocation.
        BlockPos deathSpot = player.m_20183_();
        transfer(server, successor, player.m_20148_());
        reportSwordLocation(successor, player.m_9236_().m_46472_().m_135782_(), deathSpot);
    }

    /** Once a second, roll whether the protection moves to another player. */
    public static void tickTransfer(MinecraftServer server) {
        // Runs on one tick in 20. On the other ticks nothing is rolled.
        if (server.m_129921_() % SCAN_INTERVAL_TICKS != 0) return;
        if (!ConfigDivineProtection.ENABLED.get()) return;
        double chance = ConfigDivineProtection.SWORD_SAINT_TRANSFER_CHANCE.get();
        if (chance <= 0.0) return;

        // This may be null when nobody owns the protection. Then no one is excluded and no one is
        // revoked.
        UUID holder = DivineProtectionOwners.get(server).ownerOf(PROTECTION_ID);
        // The config value is a per-tick percentage, folded into one roll for 20 ticks. For
        // example, 1% per tick gives 1 - 0.99^20 ≈ 18.2% per scan.
        double perScan = 1.0 - Math.pow(1.0 - chance / 100.0, SCAN_INTERVAL_TICKS);
        if (server.m_129783_().m_213780_().m_188500_() >= perScan) return;

        ServerPlayer successor = pickSuccessor(server, holder);
        if (successor == null) return;
        transfer(server, successor, holder);
    }

    /**
     * The previous holder is revoked first, then ownership moves. The id is added to the
     * successor's list only when absent, so repeated transfers never list it twice.
     */
    private static void transfer(MinecraftServer server, ServerPlayer successor, UUID previous) {
        loseFor(server, previous);
        DivineProtectionOwners.get(server).setOwner(PROTECTION_ID, successor.m_20148_());
        List<ResourceLocation> mine = DivineProtections.held(successor);
        if (!mine.contains(PROTECTION_ID)) {
            mine.add(PROTECTION_ID);
            DivineProtections.set(successor, mine);
        }
        successor.m_5661_(Component.m_237115_("hahueuh.message.sword_saint_inherited")
                .m_130940_(ChatFormatting.GOLD), false);
    }

    /**
     * Tell the new holder the coordinates and dimension where the sword was.
     */
    private static void reportSwordLocation(ServerPlayer successor, ResourceLocation dimension, BlockPos pos) {
        successor.m_5661_(Component.m_237110_("hahueuh.message.sword_saint_sword_at",
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), dimension.toString())
                .m_130940_(ChatFormatting.YELLOW), false);
    }

    // =========================================================================
    //  Physical dodge
    // =========================================================================

    /**
     * {@code true} when the hit was landed directly by a living attacker, not
     * through a projectile or other indirect source, and the damage is in none of
     * the excluded damage tags or types.
     */
    public static boolean isPhysicalAttack(DamageSource source) {
        Entity attacker = source.m_7639_();
        Entity weapon = source.m_7640_();
        // Only a hit whose direct source is the attacker itself counts. A projectile differs from
        // its owner, so it fails here.
        if (attacker == null || weapon == null || weapon != attacker) return false;
        if (!(attacker instanceof LivingEntity)) return false;

        // The Saint can*not* dodge what can*not* be dodged.
        if (source.m_269533_(DamageTypeTags.f_268524_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268415_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268490_)) return false;

        return !source.m_276093_(DamageTypes.f_268515_)
                && !source.m_276093_(DamageTypes.f_268530_)
                && !source.m_276093_(DamageTypes.f_268679_)
                && !source.m_276093_(DamageTypes.f_268440_);
    }

    // =========================================================================
    //  Taking the sword back
    // =========================================================================

    /**
     * Snatch the sword out of {@code carrier} and hand it to {@code saint}.
     *
     * @return {@code true} when a sword was actually taken. When {@code false}, the
     *         caller lets the interaction go on normally.
     */
    public static boolean takeBackFrom(ServerPlayer saint, LivingEntity carrier) {
        // This stays empty when no slot matched, which leads to the false return.
        ItemStack taken = ItemStack.f_41583_;

        if (carrier instanceof Player p) {
            // Only the first matching slot is taken, because the loop breaks after it.
            for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
                ItemStack candidate = p.m_150109_().m_8020_(i);
                if (isDragonSword(candidate)) {
                    taken = candidate;
                    p.m_150109_().m_6836_(i, ItemStack.f_41583_);
                    break;
                }
            }
        } else {
            // Mobs may hold it in any equipment slot.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack candidate = carrier.m_6844_(slot);
                if (isDragonSword(candidate)) {
                    taken = candidate.m_41777_();
                    carrier.m_8061_(slot, ItemStack.f_41583_);
                    break;
                }
            }
        }

        if (taken.m_41619_()) return false;

        // Into the Saint's inventory, or dropped at their feet when it is full.
        if (!saint.m_150109_().m_36054_(taken)) {
            saint.m_36176_(taken, false);
        }

        saint.m_9236_().m_6269_(null, saint, SoundEvents.f_12019_, SoundSource.PLAYERS, 1f, 0.8f);
        saint.m_5661_(Component.m_237110_("hahueuh.message.sword_saint_reclaimed",
                carrier.m_7755_()).m_130940_(ChatFormatting.GOLD), true);
        return true;
    }

    // =========================================================================
    //  Glow
    // =========================================================================

    /**
     * Once a second, tell the Saint which entities within range carry the sword so
     * the client can paint their outline. Never sent to anyone else.
     */
    public static void tickGlow(MinecraftServer server) {
        if (server.m_129921_() % SCAN_INTERVAL_TICKS != 0) return;

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (!isSwordSaint(player)) continue;
            // The packet is sent even when the list is empty.
            ModNetworking.sendToPlayer(player, new SwordSaintGlowPacket(scanForSword(player)));
        }
    }

    private static List<Integer> scanForSword(ServerPlayer saint) {
        List<Integer> ids = new ArrayList<>();
        ServerLevel level = saint.m_284548_();
        double radius = ConfigDivineProtection.SWORD_SAINT_GLOW_RADIUS.get();
        // The search area is a box grown by the radius on each side, not a sphere, so its corners
        // reach further than the radius. The Saint is excluded from carriers so that their own
        // sword is not outlined.
        AABB box = saint.m_20191_().m_82400_(radius);

        // The loose sword lying on the ground.
        for (ItemEntity item : level.m_6443_(ItemEntity.class, box, e -> isDragonSword(e.m_32055_()))) {
            ids.add(item.m_19879_());
        }

        // Anyone carrying it.
        for (LivingEntity living : level.m_6443_(LivingEntity.class, box,
                e -> e != saint && carries(e))) {
            ids.add(living.m_19879_());
        }
        return ids;
    }

    /** Whether {@code entity} has Dragon Sword Reid in its inventory or equipment right now. */
    public static boolean carries(LivingEntity entity) {
        // Players are checked by inventory slots and mobs by equipment slots, the same split as in
        // takeBackFrom. So a carrier found here is one that takeBackFrom searches the same way.
        if (entity instanceof Player p) {
            for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
                if (isDragonSword(p.m_150109_().m_8020_(i))) return true;
            }
            return false;
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (isDragonSword(entity.m_6844_(slot))) return true;
        }
        return false;
    }
}
