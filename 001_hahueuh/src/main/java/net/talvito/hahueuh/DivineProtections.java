package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/**
 * Holder and rules for the Divine Protections a player or mob can carry.
 * Each protection is rolled from a rarity tier; a roll may grant several,
 * with the chance of another one falling after each success.
 *
 * <p>Player state lives in {@link PlayerData}: a {@code Held} id list, a
 * {@code Rolled} flag, a {@code Disabled} id list of switched-off protections
 * and a per-protection {@code Deeds} counter.
 */
public final class DivineProtections {

    private static final String HELD_KEY = "Held";
    private static final String ROLLED_KEY = "Rolled";
    /** List of protection ids the holder has switched off. */
    private static final String DISABLED_KEY = "Disabled";
    private static final String DEEDS_KEY = "Deeds";

    /**
     * A divine protection: its registry id, the lang key for its name and
     * short line, and whether it has active skills.
     */
    public record DivineProtection(ResourceLocation id, String translationKey, boolean hasActiveSkills) {
        /** Sword Saint is always unique; any other protection is unique when listed in the config. */
        public boolean unique() {
            if (SwordSaint.PROTECTION_ID.equals(this.id)) {
                return true;
            }
            String key = this.id.toString();
            // The config is read on every call, and poolFor may call this twice per id.
            for (String entry : ConfigDivineProtection.UNIQUE_PROTECTIONS.get()) {
                if (key.equals(entry)) {
                    return true;
                }
            }
            return false;
        }

        public Component displayName() {
            return Component.m_237115_(this.translationKey);
        }

        /** Lang key for this protection's short description. */
        public String shortTranslationKey() {
            return this.translationKey + ".short";
        }

        /** Authority id mirroring this protection. */
        public ResourceLocation authorityId() {
            // Only the path is kept, so the same path under any namespace maps to one authority
            // id. For example, hahueuh:phoenix becomes hahueuh:protection_phoenix.
            return new ResourceLocation("hahueuh", "protection_" + this.id.m_135815_());
        }
    }
    /** All registered protections, in registration order. */
    private static final Map<ResourceLocation, DivineProtection> REGISTRY = new LinkedHashMap<>();

    private DivineProtections() {
    }

    public static void register(ResourceLocation id, boolean hasActiveSkills) {
        // The lang key also uses only the path, for example hahueuh.divine_protection.phoenix.
        // Registering an id again replaces its entry but keeps its original position.
        REGISTRY.put(id, new DivineProtection(id, "hahueuh.divine_protection." + id.m_135815_(), hasActiveSkills));
    }

    public static DivineProtection get(ResourceLocation id) {
        return REGISTRY.get(id);
    }

    public static List<DivineProtection> all() {
        // A snapshot copy; later registrations do not show up in it.
        return List.copyOf(REGISTRY.values());
    }

    public static void registerAll() {
        // Cleared first so that running this again rebuilds the same set in the same order.
        REGISTRY.clear();
        register(Telepathy.PROTECTION_ID, true);
        register(DeathGod.PROTECTION_ID, true);
        register(SwordSaint.PROTECTION_ID, false);
        register(Sorcery.PROTECTION_ID, false);
        register(Usurpation.PROTECTION_ID, true);
        register(GatheringSpirits.PROTECTION_ID, false);
        register(Judgement.PROTECTION_ID, true);
        register(RidingAnimals.PROTECTION_ID, false);
        register(LightningCloud.PROTECTION_ID, false);
        register(BlessedFood.ROASTED_FOOD_ID, false);
        register(BlessedFood.FLAVOR_KING_ID, false);
        register(Lakes.PROTECTION_ID, false);
        register(Clouds.PROTECTION_ID, false);
        register(AirDashing.PROTECTION_ID, true);
        register(Phoenix.PROTECTION_ID, false);
        register(SwiftRunning.PROTECTION_ID, false);
        register(Training.PROTECTION_ID, true);
        register(Fireplay.PROTECTION_ID, false);
        register(ArrowStriking.PROTECTION_ID, false);
        register(ArrowEvasion.PROTECTION_ID, false);
        register(Vegetation.PROTECTION_ID, true);
        register(Detoxification.PROTECTION_ID, false);
        register(SheddingBlood.PROTECTION_ID, false);
        register(Instruction.PROTECTION_ID, true);
        register(StatMastery.UNARMED_COMBAT_ID, false);
        register(StatMastery.WEAPON_GOD_ID, false);
        register(Celestial.SUN_ID, false);
        register(Celestial.MOON_ID, false);
        register(Initiative.PROTECTION_ID, false);
        register(FirstSight.PROTECTION_ID, false);
        register(SecondComing.PROTECTION_ID, false);
        register(AntiMalignance.PROTECTION_ID, false);
        register(SaltReasoning.PROTECTION_ID, false);
        register(Handling.PROTECTION_ID, false);
        register(Sunburn.PROTECTION_ID, false);
        register(Sandplay.PROTECTION_ID, false);
        register(Gardening.PROTECTION_ID, false);
        register(Fog.PROTECTION_ID, false);
        register(RidingVehicles.PROTECTION_ID, false);
        register(SkyBonuses.TEARY_SKIES_ID, false);
        register(SkyBonuses.BLUE_SKIES_ID, false);
        register(SkyBonuses.NIGHT_SKIES_ID, false);
        register(SkyBonuses.NEW_SKIES_ID, false);
        register(WindEvasion.PROTECTION_ID, false);
        register(Drafts.PROTECTION_ID, true);
        register(WindRunning.PROTECTION_ID, true);
        register(Trisection.PROTECTION_ID, false);
        register(WindReading.PROTECTION_ID, true);
        register(OdLagna.PROTECTION_ID, true);
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            register(school.affinityProtectionId(), false);
        }
    }

    public static boolean barredFromMobs(ResourceLocation id) {
        String key = id.toString();
        for (String entry : ConfigDivineProtection.MOB_EXCLUDED_PROTECTIONS.get()) {
            if (key.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    public static DivineProtectionRarity rarityOf(ResourceLocation id) {
        String key = id.toString();
        // Tiers are scanned in enum order, so the first tier listing an id wins. The method
        // returns null when no tier lists it.
        for (DivineProtectionRarity rarity : DivineProtectionRarity.values()) {
            for (String configured : rarity.configuredIds()) {
                if (key.equals(configured)) {
                    return rarity;
                }
            }
        }
        return null;
    }

    private static List<ResourceLocation> poolFor(DivineProtectionRarity rarity, List<ResourceLocation> exclude, MinecraftServer server, boolean forMob) {
        List<ResourceLocation> out = new ArrayList<>();
        for (String configured : rarity.configuredIds()) {
            // Config entries that fail to parse or are not registered are skipped.
            ResourceLocation id = ResourceLocation.m_135820_(configured);
            DivineProtection protection = id == null ? null : REGISTRY.get(id);
            if (protection == null || exclude.contains(id)) {
                continue;
            }
            // Mobs never roll unique or config-barred protections. grantTo, by contrast, refuses
            // only Sword Saint and Trisection by id.
            if (forMob && (protection.unique() || barredFromMobs(id))) {
                continue;
            }
            if (Trisection.PROTECTION_ID.equals(id) && ((forMob) || (Trisection.isFull(server)))) {
                continue;
            }
            // The ownership check needs a server; with none, unique protections stay in the pool.
            if (protection.unique() && server != null && uniqueOwnedByPlayer(server, id)) {
                continue;
            }
            // This removes duplicates within one tier only. An id configured in several tiers sits
            // in several pools, but rarityOf reports just the first.
            if (!out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    private static boolean uniqueOwnedByPlayer(MinecraftServer server, ResourceLocation id) {
        UUID currentOwner = DivineProtectionOwners.get(server).ownerOf(id);
        if (currentOwner == null) {
            return false;
        }
        // The owner blocks the roll only while online or known to the profile cache. Any other
        // owner id, such as one that is neither, leaves the protection rollable.
        if (server.m_6846_().m_11259_(currentOwner) != null) {
            return true;
        }
        GameProfileCache profileCache = server.m_129927_();
        return profileCache != null && profileCache.m_11002_(currentOwner).isPresent();
    }

    /** Picks a rarity tier by weight among tiers with a non-empty pool, then a protection from it. */
    private static ResourceLocation pick(RandomSource random, List<ResourceLocation> exclude, MinecraftServer server, boolean forMob) {
        List<DivineProtectionRarity> activeTiers = new ArrayList<>();
        List<List<ResourceLocation>> poolsByTier = new ArrayList<>();
        double totalActiveWeight = 0.0D;
        for (DivineProtectionRarity rarity : DivineProtectionRarity.values()) {
            double weight = rarity.weight();
            if (weight <= 0.0D) {
                continue;
            }
            List<ResourceLocation> poolCheck = poolFor(rarity, exclude, server, forMob);
            if (poolCheck.isEmpty()) {
                continue;
            }
            activeTiers.add(rarity);
            poolsByTier.add(poolCheck);
            totalActiveWeight += weight;
        }
        if (activeTiers.isEmpty()) {
            return null;
        }
        // The draw is scaled to the summed weight of the surviving tiers only, so a tier with no
        // eligible protection never wastes a roll. With weights 60, 30 and 10 and a draw of 75,
        // subtracting gives 15 and then -15, so the second tier is chosen.
        double draw = random.m_188500_() * totalActiveWeight;
        for (int t = 0; t < activeTiers.size(); ++t) {
            draw -= activeTiers.get(t).weight();
            if (draw <= 0.0D) {
                List<ResourceLocation> pool = poolsByTier.get(t);
                return pool.get(random.m_188503_(pool.size()));
            }
        }
        // Reached only if rounding leaves the draw slightly above zero after every weight is
        // subtracted. The last surviving tier takes it, and its pool is known to be non-empty.
        List<ResourceLocation> pool = poolsByTier.get(poolsByTier.size() - 1);
        return pool.get(random.m_188503_(pool.size()));
    }

    /**
     * Rolls protections for a player, starting at the chance left over after
     * the configured chance of getting none.
     */
    public static List<ResourceLocation> roll(RandomSource random, MinecraftServer server) {
        // The configured chance of getting none sets the first draw. With none at 70, the first
        // protection is granted 30% of the time.
        return roll(random, server, false, 100.0D - ConfigDivineProtection.NONE_CHANCE.get());
    }

    /**
     * Rolls a series: each protection draws against {@code chance}%, and after
     * each success the next draw's chance falls by the configured
     * {@link ConfigDivineProtection#EXTRA_ROLL_DECAY}.
     */
    public static List<ResourceLocation> roll(RandomSource random, MinecraftServer server, boolean forMob, double chance) {
        List<ResourceLocation> granted = new ArrayList<>();
        if (!ConfigDivineProtection.ENABLED.get()) {
            return granted;
        }
        double decay = ConfigDivineProtection.EXTRA_ROLL_DECAY.get();
        // Chance is a percentage that falls by the decay after each success. Starting at 40 with
        // decay 15, the draws run at 40%, 25% and 10%, and then the loop stops at -5. The loop
        // ends even when decay is zero or negative: each grant is excluded from later pools, so
        // pick eventually returns null.
        while (chance > 0.0D && random.m_188500_() * 100.0D < chance) {
            // Passing the granted list as the exclusion keeps one roll from granting the same id
            // twice.
            ResourceLocation picked = pick(random, granted, server, forMob);
            if (picked == null) {
                break;
            }
            granted.add(picked);
            chance -= decay;
        }
        return granted;
    }

    /** Whether the entity's witch factor bars divine protections. */
    public static boolean barredByWitchFactor(LivingEntity entity) {
        return entity instanceof Player
                ? HahUeuh.SNAPSHOT_MANAGER.getAuthorityManager().hasAnyWitchFactor(entity.m_20148_())
                : MobWitchFactor.authorityOf(entity) != WitchFactorAuthority.NONE;
    }

    public static void stripForWitchFactor(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            stripForWitchFactor(player);
            return;
        }
        if (entity instanceof Mob mob) {
            MobProtections.clear(mob);
        }
    }

    /** Removes every held protection, telling the player about each one. */
    public static void stripForWitchFactor(ServerPlayer player) {
        List<ResourceLocation> currentProtections = held(player);
        if (currentProtections.isEmpty()) {
            return;
        }
        set(player, List.of());
        // The held set is already empty by now. Unregistered ids are dropped without a message.
        for (ResourceLocation id : currentProtections) {
            DivineProtection protection = REGISTRY.get(id);
            if (protection == null) {
                continue;
            }
            player.m_5661_(
                    Component.m_237110_("hahueuh.message.divine_protection_burned_away", protection.displayName())
                            .m_130940_(ChatFormatting.DARK_PURPLE),
                    false
            );
        }
    }

    /** Rolls the player's protections once, unless that already happened. */
    public static void ensureRolled(ServerPlayer player) {
        if (!ConfigDivineProtection.ENABLED.get()) {
            return;
        }
        if (PlayerData.get(player).getDivineProtections().m_128471_(ROLLED_KEY)) {
            return;
        }
        // A witch factor still writes an empty set marked rolled. That player is not rolled again
        // later unless reroll wipes the flag.
        List<ResourceLocation> granted = barredByWitchFactor(player)
                ? List.of()
                : roll(player.m_217043_(), player.m_20194_());
        set(player, granted);
        announce(player, granted);
    }

    /** Chat note for each freshly granted protection, in its rarity's colour. */
    private static void announce(ServerPlayer player, List<ResourceLocation> granted) {
        for (ResourceLocation id : granted) {
            DivineProtection protection = get(id);
            if (protection == null) {
                continue;
            }
            // A hidden Trisection is granted without any chat note.
            if (Trisection.PROTECTION_ID.equals(id) && Trisection.hidden(player)) {
                continue;
            }
            DivineProtectionRarity rarity = rarityOf(id);
            player.m_5661_(
                    Component.m_237110_("hahueuh.message.divine_protection_granted", protection.displayName().m_6881_().m_130940_(rarity == null ? ChatFormatting.WHITE : rarity.colour))
                            .m_130940_(ChatFormatting.GRAY),
                    false
            );
        }
    }

    /** Held protection ids, dropping anything unparseable. */
    public static List<ResourceLocation> heldIn(CompoundTag tag) {
        // Type 8 selects string entries. A missing key, or one holding another type, reads as an
        // empty list. Duplicates are kept.
        ListTag list = tag.m_128437_(HELD_KEY, 8);
        List<ResourceLocation> out = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(i));
            if (id != null) {
                out.add(id);
            }
        }
        return out;
    }

    public static List<ResourceLocation> held(Player player) {
        return heldIn(PlayerData.get(player).getDivineProtections());
    }

    /**
     * Display name of a held protection. Phoenix names itself per holder;
     * everything else uses the registry, or the raw id when the protection is
     * not registered.
     */
    public static Component displayNameFor(LivingEntity player, ResourceLocation id) {
        // Phoenix names itself only for server players; any other entity gets the registry name.
        if (Phoenix.PROTECTION_ID.equals(id) && player instanceof ServerPlayer sp) {
            return Phoenix.displayName(sp);
        }
        DivineProtection protection = REGISTRY.get(id);
        return protection == null ? Component.m_237113_(id.toString()) : protection.displayName();
    }

    public static boolean hasIn(CompoundTag tag, ResourceLocation id) {
        String key = id.toString();
        ListTag list = tag.m_128437_(HELD_KEY, 8);
        for (int i = 0; i < list.size(); ++i) {
            if (key.equals(list.m_128778_(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the player holds the protection, regardless of its on/off switch. */
    public static boolean owns(Player player, ResourceLocation id) {
        return hasIn(PlayerData.get(player).getDivineProtections(), id);
    }

    /** Whether the protection is active for the player: owned and not switched off. */
    public static boolean has(Player player, ResourceLocation id) {
        return owns(player, id) && !isDisabled(player, id);
    }

    /**
     * Mob-aware {@link #has}: players read their live data, mobs their
     * {@link MobProtections} set.
     */
    public static boolean has(LivingEntity entity, ResourceLocation id) {
        // Mobs have no on/off switch, so for them has and owns agree.
        return entity instanceof Player player
                ? has(player, id)
                : MobProtections.has(entity, id);
    }

    /** Mob-aware {@link #owns}. */
    public static boolean owns(LivingEntity entity, ResourceLocation id) {
        return entity instanceof Player player
                ? owns(player, id)
                : MobProtections.has(entity, id);
    }

    /** Held protection ids for any living being (players and mobs alike). */
    public static List<ResourceLocation> heldBy(LivingEntity entity) {
        return entity instanceof Player player
                ? held(player)
                : MobProtections.held(entity);
    }

    /**
     * Mob-aware grant. Mobs never receive Sword Saint or Trisection, nothing
     * while a witch factor bars them, and nothing unregistered or already held.
     */
    public static boolean grantTo(LivingEntity entity, ResourceLocation id) {
        if (entity instanceof Player player) {
            return grant(player, id);
        }
        if (entity instanceof Mob mob) {
            if (SwordSaint.PROTECTION_ID.equals(id)) {
                return false;
            }
            if (Trisection.PROTECTION_ID.equals(id)) {
                return false;
            }
            if (barredByWitchFactor(mob)) {
                return false;
            }
            if (MobProtections.has(mob, id)) {
                return false;
            }
            DivineProtection protection = REGISTRY.get(id);
            if (protection == null) {
                return false;
            }
            MobProtections.add(mob, id);
            return true;
        }
        return false;
    }

    /** Empties whatever protection set the holder carries - players and mobs alike. */
    public static void clearAll(LivingEntity entity) {
        if (entity instanceof Player player) {
            set(player, List.of());
            return;
        }
        if (entity instanceof Mob mob) {
            MobProtections.clear(mob);
        }
    }

    /** Mob-aware revoke. */
    public static boolean revokeFrom(LivingEntity entity, ResourceLocation id) {
        if (entity instanceof Player player) {
            return revoke(player, id);
        }
        if (entity instanceof Mob mob) {
            // A mob loses the protection through consume; its result is the revoke result.
            return MobProtections.consume(mob, id);
        }
        return false;
    }

    /** How many deeds are recorded against a protection via {@link #bumpDeed}. */
    public static int deedCount(Player player, ResourceLocation id) {
        // Counts are keyed by the full id string and are not tied to ownership; set keeps them.
        return PlayerData.get(player).getDivineProtections().m_128469_(DEEDS_KEY).m_128451_(id.toString());
    }

    /** Records one deed against a protection, syncing the new count. */
    public static int bumpDeed(Player player, ResourceLocation id) {
        // Both tags are copied and written back through the setter rather than edited in place. A
        // missing tally reads as 0, so the first deed returns 1.
        CompoundTag tag = PlayerData.get(player).getDivineProtections().m_6426_();
        CompoundTag tally = tag.m_128469_(DEEDS_KEY).m_6426_();
        int next = tally.m_128451_(id.toString()) + 1;
        tally.m_128405_(id.toString(), next);
        tag.m_128365_(DEEDS_KEY, tally);
        PlayerData.get(player).setDivineProtections(tag);
        if (player instanceof ServerPlayer sp) {
            PlayerDataEvents.sync(sp);
        }
        return next;
    }

    /** Protection ids the holder has switched off, dropping anything unparseable. */
    public static List<ResourceLocation> disabledIn(CompoundTag tag) {
        ListTag list = tag.m_128437_(DISABLED_KEY, 8);
        List<ResourceLocation> out = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(i));
            if (id != null) {
                out.add(id);
            }
        }
        return out;
    }

    public static List<ResourceLocation> disabled(Player player) {
        return disabledIn(PlayerData.get(player).getDivineProtections());
    }

    public static boolean isDisabled(Player player, ResourceLocation id) {
        ListTag list = PlayerData.get(player).getDivineProtections().m_128437_(DISABLED_KEY, 8);
        String key = id.toString();
        for (int i = 0; i < list.size(); ++i) {
            if (key.equals(list.m_128778_(i))) {
                return true;
            }
        }
        return false;
    }

    /** Switches a held protection on or off for its holder, syncing the change. */
    public static void setDisabled(Player player, ResourceLocation id, boolean off) {
        // Only held protections can be switched, but a switched-off id stays in Disabled after the
        // protection is lost (set copies the list as is).
        if (!owns(player, id)) {
            return;
        }
        List<ResourceLocation> current = disabled(player);
        // Adding to the list always reports success, so when switching off, the add only records
        // the id once the contains check has shown it is absent.
        if (off ? current.contains(id) || !current.add(id) : !current.remove(id)) {
            return; // already in the requested state
        }
        CompoundTag tag = PlayerData.get(player).getDivineProtections().m_6426_();
        ListTag list = new ListTag();
        for (ResourceLocation each : current) {
            list.add(StringTag.m_129297_(each.toString()));
        }
        tag.m_128365_(DISABLED_KEY, list);
        PlayerData.get(player).setDivineProtections(tag);
        if (player instanceof ServerPlayer sp) {
            PlayerDataEvents.sync(sp);
        }
    }

    /** Replaces the held set wholesale and marks it rolled. */
    public static void set(Player player, List<ResourceLocation> ids) {
        // Read before the write so the gained and lost diff below compares against the old set.
        List<ResourceLocation> before = held(player);
        // The tag is rebuilt from nothing; Held, Rolled, Disabled and the Deeds tallies survive.
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (ResourceLocation id : ids) {
            list.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_(HELD_KEY, list);
        tag.m_128379_(ROLLED_KEY, true);
        // Carry the on/off overrides over: the set of what you OWN changes, not
        // your preference about it.
        tag.m_128365_(DISABLED_KEY, PlayerData.get(player).getDivineProtections().m_128437_(DISABLED_KEY, 8).m_6426_());
        tag.m_128365_(DEEDS_KEY, PlayerData.get(player).getDivineProtections().m_128469_(DEEDS_KEY).m_6426_());
        PlayerData.get(player).setDivineProtections(tag);
        if (player instanceof ServerPlayer serverPlayer) {
            // Sync runs before the gain and loss hooks, so the client sees the new set even if a
            // hook changes further state.
            PlayerDataEvents.sync(serverPlayer);
            // React to the diff once the data is settled.
            for (ResourceLocation id : ids) {
                if (!before.contains(id)) {
                    applyGained(serverPlayer, id);
                }
            }
            for (ResourceLocation id : before) {
                if (!ids.contains(id)) {
                    applyLost(serverPlayer, id);
                }
            }
        }
    }

    /** Server-side consequences of a single protection joining a set. */
    private static void applyGained(ServerPlayer player, ResourceLocation id) {
        DivineProtection protection = REGISTRY.get(id);
        MinecraftServer server = player.m_20194_();
        if (protection != null && protection.unique() && server != null) {
            DivineProtectionOwners owners = DivineProtectionOwners.get(server);
            if (owners.ownerOf(id) == null || !uniqueOwnedByPlayer(server, id)) {
                owners.setOwner(id, player.m_20148_());
            }
        }
        if (Trisection.PROTECTION_ID.equals(id)) {
            Trisection.onGained(player);
        }
        // Trisection is checked separately so that its hook runs as well as the single branch
        // chosen below.
        if (SwordSaint.PROTECTION_ID.equals(id)) {
            SwordSaint.onGranted(player);
        } else if (Detoxification.PROTECTION_ID.equals(id)) {
            Detoxification.onGained(player);
        } else if (Sorcery.PROTECTION_ID.equals(id)) {
            MagicGate.perfectFor(player);
        } else if (OdLagna.PROTECTION_ID.equals(id)) {
            MagicGate.crippleFor(player);
        } else if (isAffinity(id)) {
            MagicGate.openFor(player);
        }
    }

    /** Whether the id is one of the element-affinity protections. */
    private static boolean isAffinity(ResourceLocation id) {
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            if (school.affinityProtectionId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Server-side consequences of a single protection leaving a set. */
    private static void applyLost(ServerPlayer player, ResourceLocation id) {
        DivineProtection protection = REGISTRY.get(id);
        MinecraftServer server = player.m_20194_();
        // The owner is cleared by this player's id, which happens after a transfer has already
        // recorded someone else.
        if (protection != null && protection.unique() && server != null) {
            // Losing a unique protection frees it to be won by a later roll.
            DivineProtectionOwners.get(server).clearOwner(id, player.m_20148_());
        }
        if (Trisection.PROTECTION_ID.equals(id)) {
            Trisection.onLost(player);
        }
        if (SwordSaint.PROTECTION_ID.equals(id)) {
            SwordSaint.onLost(player);
        } else if (Sorcery.PROTECTION_ID.equals(id)) {
            Sorcery.onLost(player);
        } else if (OdLagna.PROTECTION_ID.equals(id)) {
            StartingMagic.rerollGate(player);
        } else if (GatheringSpirits.PROTECTION_ID.equals(id)) {
            GatheringSpirits.onLost(player);
        } else if (StatMastery.statFor(id) != null) {
            StatMastery.onLost(player, id);
        }
    }

    /**
     * Adds one protection. Returns false (granting nothing) when it is
     * unregistered, barred by a witch factor, already held, or Trisection is
     * full. Unique protections transfer ownership to this player, taking them
     * from any previous holder that can be found.
     */
    public static boolean grant(Player player, ResourceLocation id) {
        DivineProtection protection = REGISTRY.get(id);
        if (protection == null) {
            return false;
        }
        if (barredByWitchFactor(player)) {
            return false; // witch factor denies all godly blessings
        }
        // A fresh list parsed from the tag. Adding to it changes nothing stored until set is
        // called.
        List<ResourceLocation> current = held(player);
        if (current.contains(id)) {
            return false;
        }
        if (Trisection.PROTECTION_ID.equals(id) && Trisection.isFull(player.m_20194_())) {
            return false;
        }
        // Runs before this player's set, so applyGained later finds the owner already recorded and
        // leaves it.
        if (protection.unique() && player instanceof ServerPlayer serverPlayer && serverPlayer.m_20194_() != null) {
            takeFromPreviousHolder(serverPlayer, protection);
        }
        current.add(id);
        set(player, current);
        return true;
    }

    /**
     * Transfers ownership of a unique protection to {@code newOwner} and
     * revokes it from the previous holder, player or loaded mob, if found.
     */
    private static void takeFromPreviousHolder(LivingEntity newOwner, DivineProtection protection) {
        MinecraftServer server = newOwner.m_20194_();
        if (server == null) {
            return;
        }
        DivineProtectionOwners owners = DivineProtectionOwners.get(server);
        UUID previous = owners.ownerOf(protection.id());
        // Ownership moves before the old holder is revoked, so that holder's loss handling runs
        // with the new owner already recorded.
        owners.setOwner(protection.id(), newOwner.m_20148_());
        if (previous == null || previous.equals(newOwner.m_20148_())) {
            return;
        }
        LivingEntity previousHolder = findHolder(server, previous);
        // An offline holder keeps the id in their own data. reconcileUnique strips it later,
        // because the recorded owner no longer matches them.
        if (previousHolder == null) {
            return;
        }
        if (revokeFrom(previousHolder, protection.id()) && previousHolder instanceof ServerPlayer online) {
            online.m_5661_(
                    Component.m_237110_("hahueuh.message.divine_protection_lost", protection.displayName())
                            .m_130940_(ChatFormatting.RED),
                    false
            );
        }
    }

    /** The online player with {@code uuid}, else the first loaded living entity with that uuid. */
    private static LivingEntity findHolder(MinecraftServer server, UUID uuid) {
        ServerPlayer player = server.m_6846_().m_11259_(uuid);
        if (player != null) {
            return player;
        }
        for (ServerLevel level : server.m_129785_()) {
            // Every loaded level is searched, so a unique protection can be taken back from a mob
            // as well as a player.
            if (level.m_8791_(uuid) instanceof LivingEntity living) {
                return living;
            }
        }
        return null;
    }

    /**
     * Strips unique protections the player carries but someone else owns, and
     * binds unowned unique protections the player carries to this player.
     */
    public static void reconcileUnique(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        DivineProtectionOwners owners = DivineProtectionOwners.get(server);
        List<ResourceLocation> current = held(player);
        List<ResourceLocation> kept = new ArrayList<>(current.size());
        List<DivineProtection> lost = new ArrayList<>();
        for (ResourceLocation id : current) {
            DivineProtection protection = REGISTRY.get(id);
            // Unregistered ids are kept untouched, since their uniqueness cannot be known.
            if (protection == null || !protection.unique()) {
                kept.add(id);
                continue;
            }
            UUID owner = owners.ownerOf(id);
            // An unowned unique protection already held is bound to this player here, without
            // rewriting the held set.
            if (owner == null) {
                owners.setOwner(id, player.m_20148_());
                kept.add(id);
            } else if (owner.equals(player.m_20148_())) {
                kept.add(id);
            } else {
                lost.add(protection);
            }
        }
        // The held set is rewritten only when something was taken away; new owner bindings alone
        // need no sync.
        if (lost.isEmpty()) {
            return;
        }
        set(player, kept);
        for (DivineProtection protection : lost) {
            player.m_5661_(
                    Component.m_237110_("hahueuh.message.divine_protection_lost", protection.displayName())
                            .m_130940_(ChatFormatting.RED),
                    false
            );
        }
    }

    public static boolean revoke(Player player, ResourceLocation id) {
        List<ResourceLocation> current = held(player);
        // Removes only the first copy if the id is stored twice.
        if (!current.remove(id)) {
            return false;
        }
        set(player, current);
        return true;
    }

    /** In a hardcore world, the holder's death releases every unique protection they carried. */
    public static void releaseUniquesOnHardcoreDeath(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        // Runs only in hardcore worlds and when there is a server.
        if (server == null || !player.m_9236_().m_6106_().m_5466_()) {
            return;
        }
        // held returns a fresh list, so each revoke below can rewrite the stored set without
        // disturbing this loop. There is one set and sync per unique protection.
        for (ResourceLocation id : held(player)) {
            DivineProtection protection = REGISTRY.get(id);
            if (protection != null && protection.unique()) {
                revoke(player, id);
            }
        }
    }

    public static void reroll(ServerPlayer player) {
        // Drop the old set and its on/off overrides, then roll a new one.
        set(player, List.of());
        // The wipe clears the Rolled flag that set just wrote; without it, ensureRolled would
        // return at once. set still runs first so every old protection goes through its loss hook.
        PlayerData.get(player).setDivineProtections(new CompoundTag());
        ensureRolled(player);
    }
}
