package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.talvito.hahueuh.capability.MobWitchFactorData;

/**
 * A mob's divine protections, stored in the mob's {@link MobWitchFactorData}.
 */
public final class MobProtections {

    /** The id-string list: each entry a granted protection's id. */
    private static final String HELD_KEY = "Held";
    /** The "rolled" flag: set whenever protections are stored, so the spawn roll runs at most once. */
    private static final String ROLLED_KEY = "Rolled";

    /**
     * Static helpers only; never instantiated.
     */
    private MobProtections() {}

    // --- Querying ---------------------------------------------------------------

    /** @return the divine protections held by @p e, or empty. */
    public static List<ResourceLocation> held(Entity e) {
        // Only mobs carry protections; any other entity yields an empty list.
        if (e instanceof Mob mob) {
            return DivineProtections.heldIn(MobWitchFactorData.get(mob).getDivineProtections());
        }
        return List.of();
    }

    /**
     * Rebuilds the full held list on every call.
     */
    public static boolean has(Entity e, ResourceLocation id) { return held(e).contains(id); }

    public static boolean hasAny(Entity e) {
        if (e instanceof Mob mob) {
            // 8 = string tag type
            return !MobWitchFactorData.get(mob).getDivineProtections().m_128437_(HELD_KEY, 8).isEmpty();
        }
        return false;
    }

    // --- Rolling ----------------------------------------------------------------

    /**
     * @return whether @p mob's entity type is listed in the configured eligible entities.
     */
    public static boolean eligible(Mob mob) {
        // The type's registry id is compared as a whole "namespace:path" string, so config entries
        // must match exactly, e.g. "minecraft:zombie".
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_());
        boolean listed = false;
        // An empty config list makes no mob eligible.
        for (String entry : ConfigDivineProtection.MOB_PROTECTION_ELIGIBLE_ENTITIES.get()) {
            if (entry.equals(id.toString())) { listed = true; break; }
        }
        return listed;
    }

    /**
     * Rolls for divine protections on @p mob if it's eligible and hasn't rolled yet, granting
     * any that come up — see {@link #eligible}.
     */
    public static void ensureRolled(Mob mob) {
        if (mob.m_9236_().f_46443_) return;
        if (!ConfigDivineProtection.ENABLED.get()) return;
        if (!ConfigDivineProtection.MOB_PROTECTIONS_ENABLED.get()) return;
        if (!eligible(mob)) return;
        if (DivineProtections.barredByWitchFactor(mob)) return;
        // Checked last. Every store sets Rolled, even with an empty list, so a mob rolls at most
        // once.
        if (MobWitchFactorData.get(mob).getDivineProtections().m_128471_(ROLLED_KEY)) return;

        List<ResourceLocation> granted = DivineProtections.roll(
                mob.m_217043_(), mob.m_20194_(), true, ConfigDivineProtection.MOB_PROTECTION_CHANCE.get());
        // Store first so newly gained ids get their gear; ownership of unique ones is recorded
        // afterwards.
        store(mob, granted);
        claimUniques(mob, granted);
    }

    // --- Granting / consuming ----------------------------------------------------

    /** Grants one protection directly, no roll. */
    public static void add(Mob mob, ResourceLocation id) {
        // Edits a copy, since held() may return an immutable list.
        List<ResourceLocation> cur = new ArrayList<>(held(mob));
        // Duplicate grants change nothing and re-apply no gear.
        if (cur.contains(id)) return;
        cur.add(id);
        store(mob, cur);
    }

    /** Consumes one held protection. @return true if there was one to consume. */
    public static boolean consume(Mob mob, ResourceLocation id) {
        List<ResourceLocation> cur = new ArrayList<>(held(mob));
        // Absent ids leave storage and unique claims untouched.
        if (!cur.remove(id)) return false;
        store(mob, cur);
        releaseUnique(mob, id);
        return true;
    }

    /**
     * Copies @p from's protections onto @p to, replacing @p to's own. Unique claims of both mobs
     * are released first so @p to can claim the copied ones.
     */
    public static void transferTo(Mob from, Mob to) {
        // Must run before to's data is overwritten, because releasing reads to's currently held
        // ids.
        onDeath(to);
        // Ids are read before from's claims are released so they can be re-claimed for to.
        List<ResourceLocation> ids = held(from);
        onDeath(from);
        // The whole tag moves over, Rolled flag included, so to never rolls afterwards.
        MobWitchFactorData.get(to).setDivineProtections(MobWitchFactorData.get(from).getDivineProtections().m_6426_());
        // This path skips store, so gear is applied to to for every copied id.
        claimUniques(to, ids);
        for (ResourceLocation id : ids) applyGained(to, id);
    }

    /** Releases unique claims and clears all protections. */
    public static void clear(Mob mob) {
        // Release before emptying, since releasing reads the held ids.
        onDeath(mob);
        // An empty store still sets Rolled, so a cleared mob won't reroll.
        store(mob, List.of());
    }

    // --- Death hook --------------------------------------------------------------

    /**
     * Releases the unique-protection claims of a dying mob.
     */
    public static void onDeath(Mob mob) {
        // Only ownership is released; stored protections stay.
        for (ResourceLocation id : held(mob)) releaseUnique(mob, id);
    }

    // --- Persistence -------------------------------------------------------------

    private static void releaseUnique(Mob mob, ResourceLocation id) {
        MinecraftServer server = mob.m_20194_();
        // Without a server there is nothing to release.
        if (server == null) return;
        DivineProtections.DivineProtection dp = DivineProtections.get(id);
        // Unknown ids and non-unique protections are skipped.
        if (dp != null && dp.unique()) {
            DivineProtectionOwners.get(server).clearOwner(id, mob.m_20148_());
        }
    }

    /** Records @p mob as the owner of each unique protection among @p ids. */
    private static void claimUniques(Mob mob, List<ResourceLocation> ids) {
        MinecraftServer server = mob.m_20194_();
        if (server == null) return;
        DivineProtectionOwners owners = DivineProtectionOwners.get(server);
        for (ResourceLocation id : ids) {
            DivineProtections.DivineProtection dp = DivineProtections.get(id);
            if (dp != null && dp.unique()) {
                owners.setOwner(id, mob.m_20148_());
            }
        }
    }

    private static void store(Mob mob, List<ResourceLocation> ids) {
        // Snapshot before overwriting so only new ids trigger gear. For example, before [a] and
        // ids [a, b] means only b is applied.
        List<ResourceLocation> before = held(mob);
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (ResourceLocation id : ids) list.add(StringTag.m_129297_(id.toString()));
        tag.m_128365_(HELD_KEY, list);
        tag.m_128379_(ROLLED_KEY, true);
        MobWitchFactorData.get(mob).setDivineProtections(tag);
        // Removed ids are not undone; gear already given stays.
        for (ResourceLocation id : ids) {
            if (!before.contains(id)) applyGained(mob, id);
        }
    }

    /**
     * Gear/goal for a protection a mob just gained: Weapon God gets one of two weapons picked
     * by a coin flip of the mob's RNG, Unarmed Combat empties a weapon-holding mainhand, and
     * Arrow Striking gets ranged gear.
     */
    private static void applyGained(Mob mob, ResourceLocation id) {
        if (StatMastery.WEAPON_GOD_ID.equals(id)) {
            equipWeaponGodGear(mob);
        } else if (StatMastery.UNARMED_COMBAT_ID.equals(id)) {
            voidWeaponForUnarmedCombat(mob);
        } else if (ArrowStriking.PROTECTION_ID.equals(id)) {
            equipArrowStrikingGear(mob);
        }
    }

    private static void equipWeaponGodGear(Mob mob) {
        Item weapon = mob.m_217043_().m_188499_() ? Items.f_42383_ : Items.f_42386_;
        mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(weapon));
    }

    private static void voidWeaponForUnarmedCombat(Mob mob) {
        // Non-weapon mainhand items are kept.
        if (StatEffects.isWeapon(mob.m_21205_())) {
            mob.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
    }

    /**
     * Gear for an Arrow Striking holder: a witch is skipped, a drowned gets its own mainhand
     * item, anything else gets a ranged weapon plus {@link ArrowStrikingAttackGoal}.
     */
    private static void equipArrowStrikingGear(Mob mob) {
        if (mob instanceof Witch) return;
        if (mob instanceof Drowned) {
            mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
            return;
        }
        // Replaces whatever the mainhand held.
        mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        ensureArrowGoal(mob);
    }

    private static void ensureArrowGoal(Mob mob) {
        if (mob instanceof PathfinderMob pathfinder) {
            // Skips adding a second goal when the protection is gained again. Non-pathfinder mobs
            // get only the weapon.
            for (WrappedGoal wrapped : pathfinder.f_21345_.m_148105_()) {
                if (wrapped.m_26015_() instanceof ArrowStrikingAttackGoal) return;
            }
            pathfinder.f_21345_.m_25352_(1, new ArrowStrikingAttackGoal(pathfinder, 1.0));
        }
    }
}
