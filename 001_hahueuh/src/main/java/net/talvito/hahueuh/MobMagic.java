package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * Shared magic layer for any mob.
 *
 * A mob's gift is rolled once and stored on its {@link MobWitchFactorData}
 * capability:
 * <ul>
 *   <li>a <em>magic user</em> gets rolled output / efficiency, one or more
 *       schools, and a mana pool scaled to its max health;</li>
 *   <li>a <em>non-user</em> keeps that verdict for good.</li>
 * </ul>
 * Temporary contracts ({@link MobTempContract}) add schools, gate bonuses and
 * mana on top of the native figures; spends drain the contract first.
 */
public final class MobMagic {

    /**
     * Zero is the unrolled state; the tick handler in MobMagicAI tests the stored value against a
     * literal 0, so this must stay 0.
     */
    private static final int NOT_ROLLED = 0;
    private static final int ROLLED_NON_USER = 1;
    private static final int ROLLED_USER = 2;

    private MobMagic() {}

    /** Whether the mob's entity type is on the configured list of types
     *  that may roll magic. */
    public static boolean isEligibleType(Entity entity) {
        if (!(entity instanceof Mob)) return false;
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        for (String entry : ConfigMagic.MOB_MAGIC_ELIGIBLE_ENTITIES.get()) {
            if (entry.equals(id.toString())) return true;
        }
        return false;
    }

    /**
     * Rolls the mob's gift on first need and returns whether it is a magic
     * user. Disabled or non-eligible mobs are recorded as non-users. Safe to
     * call every tick - the roll happens once.
     */
    public static boolean ensureRolled(Mob mob) {
        MobWitchFactorData data = MobWitchFactorData.get(mob);
        int state = data.getMagicRolled();
        // Any stored verdict wins, including one set by forceMagicUser, so disabling the config
        // later does not strip existing users.
        if (state != NOT_ROLLED) return state == ROLLED_USER;

        if (!ConfigMagic.MOB_MAGIC_ENABLED.get() || !isEligibleType(mob)) {
            // Keep the "no" sticky so later calls stay cheap and stable.
            MobWitchFactorData.get(mob).setMagicRolled(ROLLED_NON_USER);
            return false;
        }
        // The draw is scaled by 100 to compare against the percent-valued user chance; a chance of
        // 0 never yields a user.
        boolean user = mob.m_217043_().m_188500_() * 100.0 < ConfigMagic.MOB_MAGIC_USER_CHANCE.get();
        if (!user) {
            MobWitchFactorData.get(mob).setMagicRolled(ROLLED_NON_USER);
            return false;
        }
        MobWitchFactorData userData = MobWitchFactorData.get(mob);
        // The 1 + offset keeps a freshly rolled gate at least 1, matching the floor that output()
        // and efficiency() apply on read.
        userData.setGateOutput(1 + mob.m_217043_().m_188503_(ConfigMagic.GATE_OUTPUT_MAX.get()));
        userData.setGateEfficiency(1 + mob.m_217043_().m_188503_(ConfigMagic.GATE_EFFICIENCY_MAX.get()));
        // Rolled schools: primary always, extras by decaying chance.
        userData.setMagicSchools(rollSchools(mob));
        // New users start empty and must recharge before their first affordable cast.
        userData.setManaCurrent(0);
        // The state is written last, so if an earlier setter throws, the next call rolls again.
        MobWitchFactorData.get(mob).setMagicRolled(ROLLED_USER);
        return true;
    }

    /** One school is guaranteed; each further one rolls against a percent
     *  chance that drops by the decay after every success. Returns a bit
     *  mask of school ordinals. */
    private static int rollSchools(Mob mob) {
        // Copying into a mutable list lets picked schools be removed, so no school is rolled
        // twice.
        List<MagicSchool> pool = new ArrayList<>(List.of(MagicSchool.ELEMENTS));
        int mask = 0;
        MagicSchool primary = pool.remove(mob.m_217043_().m_188503_(pool.size()));
        mask |= 1 << primary.ordinal();
        double chance = ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_CHANCE.get();
        double decay = ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_DECAY.get();
        // Chance 50 with decay 20 tries extras at 50%, 30% and 10%, then stops once the chance
        // drops to 0 or below. It also stops when every school is taken.
        while (!pool.isEmpty() && chance > 0.0 && mob.m_217043_().m_188500_() * 100.0 < chance) {
            MagicSchool extra = pool.remove(mob.m_217043_().m_188503_(pool.size()));
            // Bit n marks the school with ordinal n, so reordering MagicSchool changes what stored
            // masks mean.
            mask |= 1 << extra.ordinal();
            chance -= decay;
        }
        return mask;
    }

    /**
     * A magic user is Puck, a mob holding the sorcery or an elemental
     * affinity protection, a mob bound by a temporary contract, or a mob
     * that rolled its gift as a user.
     */
    public static boolean isMagicUser(Entity entity) {
        if (entity instanceof PuckEntity) return true; // Puck is always a magic user
        if (entity instanceof Mob mob) {
            if (MobProtections.hasAny(mob)) {
                List<ResourceLocation> held = MobProtections.held(mob);
                if (held.contains(Sorcery.PROTECTION_ID)) return true;
                for (var school : MagicSchool.ELEMENTS) {
                    if (held.contains(school.affinityProtectionId())) return true;
                }
            }
            // while a temporary contract binds it
            if (MobTempContract.active(mob)) return true;
            return MobWitchFactorData.get(mob).getMagicRolled() == ROLLED_USER;
        }
        return false;
    }

    /** Whether the mob commands the school on its own, without a contract:
     *  Puck by her spirit, sorcery holders for every school, an affinity
     *  protection for its school, or the rolled school mask. */
    public static boolean hasSchoolNatively(Mob mob, MagicSchool school) {
        // Puck gets only her spirit's schools; sorcery and affinity protections are not consulted
        // for her.
        if (mob instanceof PuckEntity) {
            return NamedSpirit.PUCK.commands(school);
        }
        if (Sorcery.heldBy(mob)) return true;
        if (DivineProtections.has(mob, school.affinityProtectionId())) return true;
        // rolled schools
        return (MobWitchFactorData.get(mob).getMagicSchools()
                & (1 << school.ordinal())) != 0;
    }

    /** Full view: the native schools plus whatever a contract lends
     *  (see {@link MobTempContract}). */
    public static boolean hasSchool(Mob mob, MagicSchool school) {
        return hasSchoolNatively(mob, school) || MobTempContract.hasSchool(mob, school);
    }

    // Effective figures: native roll plus contract gates.

    public static int outputFor(Mob mob, MagicSchool school) {
        return Math.max(1, output(mob) + MobTempContract.gateTotal(mob, school, true));
    }

    public static int efficiencyFor(Mob mob, MagicSchool school) {
        return Math.max(1, efficiency(mob) + MobTempContract.gateTotal(mob, school, false));
    }

    /**
     * No floor here: this is native mana plus contract reserve, used for affordability.
     */
    public static int manaFor(Mob mob, MagicSchool school) {
        return mana(mob) + MobTempContract.current(mob, school);
    }

    /** Drain a cast: contract reserves first, the native pool only covers
     *  the remainder. */
    public static void spendFor(Mob mob, MagicSchool school, int amount) {
        if (amount <= 0) return;
        // drain returns what the contract covered; only the remainder touches the native pool, and
        // setMana floors it at 0.
        int fromContract = MobTempContract.drain(mob, school, amount);
        int rest = amount - fromContract;
        if (rest > 0) setMana(mob, mana(mob) - rest);
    }

    /** Overrides the magic-user verdict. */
    public static void forceMagicUser(Mob mob, boolean value) {
        MobWitchFactorData.get(mob).setMagicRolled(value ? ROLLED_USER : ROLLED_NON_USER);
    }

    public static int output(Mob mob) {
        return Math.max(1, MobWitchFactorData.get(mob).getGateOutput());
    }

    public static int efficiency(Mob mob) {
        return Math.max(1, MobWitchFactorData.get(mob).getGateEfficiency());
    }

    /** Puck's mana lives on her owner's anchor item; other mobs keep it on
     *  the capability. */
    private static ItemStack anchorStackOf(Mob mob) {
        if (mob instanceof PuckEntity puck) {
            if (puck.m_269323_() instanceof Player owner) {
                return PuckAnchor.findAnchor(owner);
            }
            return null;
        }
        return null;
    }

    private static SpiritAnchorData anchorOf(Mob mob) {
        if (mob instanceof PuckEntity puck) {
            if (puck.m_269323_() instanceof Player owner) {
                ItemStack stack = PuckAnchor.findAnchor(owner);
                return stack == null ? null : SpiritAnchor.read(stack);
            }
            return null;
        }
        return null;
    }

    public static int mana(Mob mob) {
        SpiritAnchorData anchor = anchorOf(mob);
        // Anchor mana above capacity is hidden from callers, so the reported value never exceeds
        // capacity.
        if (anchor != null) return Math.min(anchor.mana(), anchor.capacity());
        return MobWitchFactorData.get(mob).getManaCurrent();
    }

    public static void setMana(Mob mob, int value) {
        ItemStack stack = anchorStackOf(mob);
        SpiritAnchorData anchor = stack == null ? null : SpiritAnchor.read(stack);
        // Puck's mana is written back to the anchor it is read from; withMana floors it at 0.
        if (anchor != null) { SpiritAnchor.write(stack, anchor.withMana(value)); return; }
        MobWitchFactorData.get(mob).setManaCurrent(Math.max(0, value));
    }

    /**
     * Mana pool cap: the anchor's capacity when there is one, otherwise a
     * linear scale of the mob's max health. Contracted spirits use the
     * per-grade spirit rate (named spirits when ungraded); other mobs use
     * the creature rate.
     */
    public static int capacity(Mob mob) {
        SpiritAnchorData anchor = anchorOf(mob);
        if (anchor != null) return anchor.capacity();
        // Max health 20 at 5.0 mana per health gives 100. The floor of 1 keeps a zero rate from
        // producing an empty pool.
        return Math.max(1, (int) Math.round(mob.m_21233_() * manaPerHealth(mob)));
    }

    private static double manaPerHealth(Mob mob) {
        if (mob instanceof ContractedSpirit spirit) {
            SpiritRank rank = spirit.spiritGrade();
            // An ungraded contracted spirit uses the named-spirit rate.
            if (rank == null) return ConfigSpirit.SPIRIT_MANA_PER_HEALTH_NAMED.get();
            return switch (rank) {
                case LESSER -> ConfigSpirit.SPIRIT_MANA_PER_HEALTH_LESSER.get();
                case QUASI -> ConfigSpirit.SPIRIT_MANA_PER_HEALTH_QUASI.get();
                case NORMAL -> ConfigSpirit.SPIRIT_MANA_PER_HEALTH_NORMAL.get();
                case GREAT -> ConfigSpirit.SPIRIT_MANA_PER_HEALTH_GREAT.get();
            };
        }
        return ConfigMagic.MOB_MANA_PER_HEALTH.get();
    }

    /** Overcharge ceiling: capacity stretched by the free headroom percent. */
    public static int chargeCeiling(Mob mob) {
        int capacity = capacity(mob);
        // Capacity 100 with 25% headroom gives a ceiling of 125.
        return capacity + (int) Math.round(capacity * ConfigMagic.OVERCHARGE_FREE_HEADROOM_PERCENT.get() / 100.0);
    }

    /**
     * One passive-recharge second. The amount is a percent of capacity per
     * second, filling up to {@link #chargeCeiling}. Differs by caster kind:
     *  - Puck: no recharge here
     *  - Beatrice: siphons from her player owner, scaled by the siphon rate,
     *    only while siphoning is allowed
     *  - any other mob: regenerates freely
     */
    public static void chargeTick(Mob mob) {
        int ceiling = chargeCeiling(mob); // regen fills the overcharge headroom
        int current = mana(mob);
        // Checked before Puck's early return, so a full pool skips the rate math for every caster.
        if (current >= ceiling) return;
        // Capacity 100 at 2% per second gives 2.0 per call; the caller runs this once every 20
        // ticks.
        double perSecond = capacity(mob) * ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0;

        if (mob instanceof PuckEntity) {
            return;
        }
        if (mob instanceof BeatriceEntity beatrice) {
            if (!beatrice.isSiphonAllowed()) return; // siphon disallowed: no regen
            if (beatrice.m_269323_() instanceof ServerPlayer owner) {
                // With a 50% siphon rate, 2.0 becomes 1.0. The gain is at least 1 once rounded.
                perSecond *= ConfigSpirit.SPIRIT_SIPHON_PERCENT.get() / 100.0;
                int gain = (int) Math.max(1, Math.round(perSecond));
                PlayerData playerData = PlayerData.get(owner);
                int pool = playerData.getManaCurrent();
                // The owner can give only what they hold; an empty owner pool means no regen this
                // second.
                int take = Math.min(gain, pool);
                if (take <= 0) return;
                playerData.setManaCurrent(pool - take);
                // The owner's pool changed, so it is synced to the client right away.
                PlayerDataEvents.sync(owner);
                setMana(mob, Math.min(ceiling, current + take));
                return;
            }
            return; // no player owner: no regen
        }
        // Other mobs: free regen.
        int gain = (int) Math.max(1, Math.round(perSecond));
        setMana(mob, Math.min(ceiling, current + gain));
    }

    /* --- friendly-fire policy --- */

    public static boolean isProtectedTarget(Mob mob, LivingEntity target) {
        // Self and the two state checks come before the ally lookup, so such targets are refused
        // even when the mob has no owner.
        if (target == mob) return true;
        if (!target.m_6084_()) return true;
        if (target instanceof Player player && player.m_7500_()) return true;
        return isContractorOrAlly(mob, target);
    }

    public static boolean isContractorOrAlly(Entity mob, LivingEntity target) {
        if (mob instanceof TamableAnimal tamable) {
            UUID ownerId = tamable.m_21805_();
            // An untamed tamable has no contractor or allies.
            if (ownerId == null) return false;
            if (ownerId.equals(target.m_20148_())) return true;
            // Allies count only for player targets; an ally's pets are not covered here.
            return target instanceof Player player
                    && HahUeuh.PLAYER_ALLIES.areAllies(ownerId, player.m_20148_());
        }
        return false;
    }

    /**
     * Side-aware friendliness: the same entity, the caster's contractor or
     * allies, the same owner side, or sides whose mutual attacks the ally
     * rules block.
     */
    public static boolean isFriendlyTo(net.minecraft.world.entity.Entity caster,
                                       net.minecraft.world.entity.Entity target) {
        if (caster == null || target == null) return false;
        if (caster == target) return true;
        // The contractor check runs first, so a spirit's own owner is friendly even where the side
        // rules would say otherwise.
        if (target instanceof LivingEntity living
                && isContractorOrAlly(caster, living)) {
            return true;
        }
        var casterSide = ownerSideOf(caster);
        var targetSide = ownerSideOf(target);
        // A side is never null for an entity that exists, so this only guards against odd inputs.
        if (casterSide == null || targetSide == null) return false;
        // Pets sharing an owner match here. Two distinct unowned mobs never do, since each one's
        // side is its own uuid.
        if (casterSide.equals(targetSide)) return true;
        return HahUeuh.PLAYER_ALLIES.allyAttacksBlocked(casterSide, targetSide);
    }

    /** The side an entity fights for - its owner's uuid when it has one,
     *  its own otherwise. */
    private static java.util.UUID ownerSideOf(net.minecraft.world.entity.Entity entity) {
        if (entity instanceof TamableAnimal tamable && tamable.m_21805_() != null) {
            return tamable.m_21805_();
        }
        return entity.m_20148_();
    }
}
