/*
 * Declares the tuning values for Divine Protections as one Forge config spec. Each public static
 * field is a typed handle made by chaining a comment and a define call onto the single shared
 * builder. Java runs these static initializers top to bottom, so values are registered in
 * declaration order, and SPEC, built last, freezes everything defined above it. Numbers use
 * defineInRange with a default and bounds, and every list uses defineList with a check that each
 * element is a String accepted by ResourceLocation.m_135820_. All keys sit at the top level, since
 * no push into a section appears.
 */
package net.talvito.hahueuh;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The class is final with a private constructor, so it only serves as a holder for static config
 * handles and cannot be subclassed or instantiated.
 */
public final class ConfigDivineProtection {

    /**
     * Shared by every field below. It must stay declared first: each later initializer calls into
     * it, and the order of those calls sets the key order in the built spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * BooleanValue under key divineProtectionsEnabled, default true. It is a plain on/off switch
     * with no range, so any boolean is accepted.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
            .comment(
                    "Whether Divine Protections are rolled at all. With this off nobody is granted one and",
                    "every roll below is skipped. Default: true."
            )
            .define("divineProtectionsEnabled", true);

    /**
     * DoubleValue in percent, key noneChance, so it is on a 0 to 100 scale rather than 0 to 1. The
     * success chance is 100 minus this, so the default 75 leaves 25 percent.
     */
    public static final ForgeConfigSpec.DoubleValue NONE_CHANCE = BUILDER
            .comment(
                    "Chance, in percent, that a player's FIRST Divine Protection roll grants nothing. The",
                    "remainder is their chance at a protection, so the default 75 means a 25% chance to be",
                    "born with at least one. Rolls happen once, the first time a player joins the world.",
                    "Default: 75. Range: 0 to 100."
            )
            .defineInRange("noneChance", 75.0, 0.0, 100.0);

    /**
     * DoubleValue, key extraRollDecay, subtracted once per extra roll from the first-roll success
     * chance. Worked chain at defaults: 25, then 15, then 5, then 25 minus 30 gives minus 5, which
     * the description treats as 0. The odds of two protections are 0.25 × 0.15 = 3.75 percent, and
     * of three 0.25 × 0.15 × 0.05 ≈ 0.19 percent.
     */
    public static final ForgeConfigSpec.DoubleValue EXTRA_ROLL_DECAY = BUILDER
            .comment(
                    "Percentage points removed from the success chance for each EXTRA protection after the",
                    "first, so multiples are progressively rarer. A player keeps rolling until one fails.",
                    "At the defaults the chain runs 25% for a first, 15% for a second, 5% for a third, then",
                    "0% — so four is impossible. Default: 10. Range: 0 to 100."
            )
            .defineInRange("extraRollDecay", 10.0, 0.0, 100.0);

    /**
     * First of four relative weights, with no requirement that they sum to 100. With defaults 15 +
     * 5 + 3 + 1 = 24, Common takes 15/24 = 62.5 percent of granted tiers. If all four are set to 0
     * there is nothing to weigh.
     */
    public static final ForgeConfigSpec.DoubleValue WEIGHT_COMMON = BUILDER
            .comment(
                    "Relative weight of the Common tier when a protection is granted. The four weights are",
                    "compared against each other, so the defaults (15/5/3/1) make Common roughly 62% of all",
                    "granted protections. Set to 0 to stop that tier appearing. Default: 15. Range: 0 to 10000."
            )
            .defineInRange("rarityWeightCommon", 15.0, 0.0, 10000.0);

    /**
     * Rare weight, key rarityWeightRare. With default weights its share is 5/24 ≈ 20.8 percent. It
     * shares the 0 to 10000 range with the other three weights.
     */
    public static final ForgeConfigSpec.DoubleValue WEIGHT_RARE = BUILDER
            .comment("Relative weight of the Rare tier when a protection is granted. Default: 5. Range: 0 to 10000.")
            .defineInRange("rarityWeightRare", 5.0, 0.0, 10000.0);

    /**
     * Legendary weight, key rarityWeightLegendary. With default weights its share is 3/24 = 12.5
     * percent of granted tiers.
     */
    public static final ForgeConfigSpec.DoubleValue WEIGHT_LEGENDARY = BUILDER
            .comment("Relative weight of the Legendary tier when a protection is granted. Default: 3. Range: 0 to 10000.")
            .defineInRange("rarityWeightLegendary", 3.0, 0.0, 10000.0);

    /**
     * Divine weight, key rarityWeightDivine. With default weights its share is 1/24 ≈ 4.2 percent,
     * the rarest tier. Raising only this one to 24 would give Divine half of all grants.
     */
    public static final ForgeConfigSpec.DoubleValue WEIGHT_DIVINE = BUILDER
            .comment("Relative weight of the Divine tier when a protection is granted. Default: 1. Range: 0 to 10000.")
            .defineInRange("rarityWeightDivine", 1.0, 0.0, 10000.0);

    /**
     * DoubleValue, key deathGodDamagePerLevel. It is the linear factor in damage = perLevel ×
     * level^exponent, so doubling it doubles every level's damage. 0 is in range and gives zero
     * damage at any level.
     */
    public static final ForgeConfigSpec.DoubleValue DEATH_GOD_DAMAGE_PER_LEVEL = BUILDER
            .comment(
                    "Damage each Eternal Bleeding level deals per damage interval. The wound's level rises as",
                    "the Death God's holder lands more hits and falls off with distance, so this is the",
                    "damage at one level. Default: 1. Range: 0 to 1000."
            )
            .defineInRange("deathGodDamagePerLevel", 1.0, 0.0, 1000.0);

    /**
     * IntValue in whole seconds, key deathGodDamageIntervalSeconds. The minimum of 1 rules out a
     * zero interval. The default 2 seconds is 40 ticks at 20 ticks a second.
     */
    public static final ForgeConfigSpec.IntValue DEATH_GOD_DAMAGE_INTERVAL_SECONDS = BUILDER
            .comment(
                    "How often, in seconds, an open Eternal Bleeding wound deals its damage.",
                    "Default: 2. Range: 1 to 600."
            )
            .defineInRange("deathGodDamageIntervalSeconds", 2, 1, 600);

    /**
     * DoubleValue exponent, key deathGodDamageExponent. Worked at defaults: level 1 gives 1 ×
     * 1^1.2 = 1. Level 10 gives 1 × 10^1.2 ≈ 15.85, which the description rounds to 16. The floor
     * of 0.1 keeps the curve positive.
     */
    public static final ForgeConfigSpec.DoubleValue DEATH_GOD_DAMAGE_EXPONENT = BUILDER
            .comment(
                    "Curve applied to the wound level before damage: damage = deathGodDamagePerLevel times",
                    "level raised to this power. 1 makes the bleed scale in a straight line; the default 1.2",
                    "makes deep wounds bite far harder than shallow ones. With the other defaults that gives",
                    "1 damage every 2s at level 1 -- about 0.5 health a second, slightly worse than natural",
                    "regeneration, so it nags rather than kills -- rising to roughly 16 damage every 2s at",
                    "level 10, which outpaces anything a player can drink. Default: 1.2. Range: 0.1 to 5."
            )
            .defineInRange("deathGodDamageExponent", 1.2, 0.1, 5.0);

    /**
     * IntValue cap on wound stacking, key deathGodMaxLevel. With the default exponent, the top
     * level's damage per interval is this value raised to 1.2: 10 gives about 15.85, and 100 would
     * give about 251.
     */
    public static final ForgeConfigSpec.IntValue DEATH_GOD_MAX_LEVEL = BUILDER
            .comment(
                    "Highest level an Eternal Bleeding wound can stack to from repeated hits by the same",
                    "attacker. At the default curve level 1 is a nagging bleed you can out-heal with food,",
                    "while level 10 outpaces even constant healing potions. Default: 10. Range: 1 to 100."
            )
            .defineInRange("deathGodMaxLevel", 10, 1, 100);

    /**
     * DoubleValue in blocks, key deathGodFalloffBlocks. The minimum of 1 rules out a zero
     * distance. Per the description, an attacker at or beyond this range leaves the wound at level
     * 1.
     */
    public static final ForgeConfigSpec.DoubleValue DEATH_GOD_FALLOFF_BLOCKS = BUILDER
            .comment(
                    "Distance, in blocks, over which an Eternal Bleeding wound decays from its stacked level",
                    "down to level 1. The victim feels the full wound stood next to the one who cut them and",
                    "the least at this range or beyond, and it climbs back as they close again. An attacker",
                    "who is offline or in another dimension counts as beyond this range.",
                    "Default: 100. Range: 1 to 10000."
            )
            .defineInRange("deathGodFalloffBlocks", 100.0, 1.0, 10000.0);

    /**
     * DoubleValue percentage per tick, so the default 0.0001 is a chance of 0.000001. The expected
     * wait is 1,000,000 ticks, which at 20 ticks a second is 50,000 seconds, about 13.9 hours: the
     * fourteen hours quoted. The key name ends in PerTick while the field name does not.
     */
    public static final ForgeConfigSpec.DoubleValue SWORD_SAINT_TRANSFER_CHANCE = BUILDER
            .comment(
                    "Chance, as a percentage, that the Sword Saint protection abandons its holder on any given",
                    "tick and settles on another player who is online. The holder does not have to be online",
                    "for this to fire. The default 0.0001% works out to roughly fourteen hours of play before",
                    "it triggers. Set to 0 to pin the protection to whoever holds it. Default: 0.0001."
            )
            .defineInRange("swordSaintTransferChancePerTick", 0.0001, 0.0, 100.0);

    /**
     * DoubleValue in blocks, key swordSaintGlowRadius. The range is 16 to 512, so the outline
     * cannot be disabled from here; the smallest radius allowed is 16.
     */
    public static final ForgeConfigSpec.DoubleValue SWORD_SAINT_GLOW_RADIUS = BUILDER
            .comment(
                    "How far, in blocks, the Sword Saint sees the yellow outline around Dragon Sword Reid and",
                    "around anything carrying it. Beyond this the sword is still theirs to find, just not lit",
                    "up. Default: 128. Range: 16 to 512."
            )
            .defineInRange("swordSaintGlowRadius", 128.0, 16.0, 512.0);

    /**
     * IntValue in seconds, key telepathyCooldownSeconds. 0 is allowed and means no wait between
     * uses. The upper bound of 3600 is one hour.
     */
    public static final ForgeConfigSpec.IntValue TELEPATHY_COOLDOWN_SECONDS = BUILDER
            .comment("Cooldown, in seconds, between uses of the Telepathy skill. Default: 3. Range: 0 to 3600.")
            .defineInRange("telepathyCooldownSeconds", 3, 0, 3600);

    /**
     * IntValue in seconds, key closeWoundCooldownSeconds. It is independent of the Open Wound
     * cooldown below, so each can be tuned alone.
     */
    public static final ForgeConfigSpec.IntValue CLOSE_WOUND_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of the Death God's Close Wound skill. Default: 3.",
                    "Range: 0 to 3600."
            )
            .defineInRange("closeWoundCooldownSeconds", 3, 0, 3600);

    /**
     * IntValue in seconds, key openWoundCooldownSeconds. Its default of 5 is two seconds longer
     * than Close Wound's 3.
     */
    public static final ForgeConfigSpec.IntValue OPEN_WOUND_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of the Death God's Open Wound skill. Default: 5.",
                    "Range: 0 to 3600."
            )
            .defineInRange("openWoundCooldownSeconds", 5, 0, 3600);

    /**
     * BooleanValue, key odLagnaTakesSwordSaint. Only the taking-from-another-player path depends
     * on it; per the description, earning the protection while nobody holds it stays possible
     * either way.
     */
    public static final ForgeConfigSpec.BooleanValue OD_LAGNA_TAKES_SWORD_SAINT = BUILDER
            .comment(
                    "If true, an Od-Lagna holder who swings a sword may take Divine Protection of the Sword",
                    "Saint off whoever currently holds it, the same way the protection command reassigns a",
                    "unique. Set false and they can still earn it while nobody holds it, but never off another",
                    "player — so somebody else can roll Sword Saint and keep it. Default: true."
            )
            .define("odLagnaTakesSwordSaint", true);

    /**
     * Per-element check: an entry must be a String for which ResourceLocation.m_135820_ returns
     * non-null. There are 14 default ids. Compared with the request list below, this list also
     * holds death_god, sun and moon, and both lists share usurpation and sorcery.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> OD_LAGNA_BLOCKED = BUILDER
            .comment(
                    "Protections that Divine Protection of Od-Lagna can never earn on its own. The Od-Lagna",
                    "holder is barred from magic entirely and instead earns protections by doing the things",
                    "they represent, but these are either handed out by the world rather than by deed, or would",
                    "undo the cost. Od-Lagna itself is always excluded and never needs listing."
            )
            .defineList("odLagnaBlockedProtections", List.of(
                    "hahueuh:sorcery", "hahueuh:usurpation", "hahueuh:death_god",
                    "hahueuh:gathering_spirits", "hahueuh:sun", "hahueuh:moon",
                    "hahueuh:affinity_fire", "hahueuh:affinity_water", "hahueuh:affinity_earth",
                    "hahueuh:affinity_wind", "hahueuh:affinity_yin", "hahueuh:affinity_yang",
                    "hahueuh:trisection", "hahueuh:wind_reading"),
                    obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue in blocks, key odLagnaJudgementRange. Unlike most ranges here, the minimum is 0,
     * and the description gives 0 the special meaning of switching this one trigger off.
     */
    public static final ForgeConfigSpec.DoubleValue OD_LAGNA_JUDGEMENT_RANGE = BUILDER
            .comment(
                    "How close, in blocks, an Od-Lagna holder must be to somebody who holds any Divine",
                    "Protection before they earn Judgement from it. 0 disables that one trigger.",
                    "Default: 16. Range: 0 to 128."
            )
            .defineInRange("odLagnaJudgementRange", 16.0, 0.0, 128.0);

    /**
     * IntValue level, key odLagnaMendingLevel. Level 1 is Regeneration I, so the default 3 is
     * Regeneration III. 0 is a separate off case for the healing, not Regeneration 0.
     */
    public static final ForgeConfigSpec.IntValue OD_LAGNA_MENDING_LEVEL = BUILDER
            .comment(
                    "Strength of the Regeneration an Od-Lagna holder receives while injured. Spirits are drawn",
                    "to them and close their wounds without any contract, so this needs no mana and no spirit",
                    "of their own. 1 is Regeneration I. 0 disables the healing but keeps the spirit particles.",
                    "Default: 3. Range: 0 to 10."
            )
            .defineInRange("odLagnaMendingLevel", 3, 0, 10);

    /**
     * IntValue count per second, key odLagnaMendingParticles. It is independent of the mending
     * level, so either can be set to 0 without affecting the other.
     */
    public static final ForgeConfigSpec.IntValue OD_LAGNA_MENDING_PARTICLES = BUILDER
            .comment(
                    "How many water spirit particles gather around an injured Od-Lagna holder each second.",
                    "Water is the healing element, so the spirits drawn to their wounds are always water ones,",
                    "but each particle picks a random spirit tier so the swarm is a mix. 0 disables the",
                    "particles but keeps the healing. Default: 6. Range: 0 to 64."
            )
            .defineInRange("odLagnaMendingParticles", 6, 0, 64);

    /**
     * IntValue deed count, key odLagnaActionsToLearn. The minimum of 1 means at least one deed is
     * always needed. Worked: at the default 5, the fifth counted sword swing is the one that meets
     * the requirement for Sword Saint.
     */
    public static final ForgeConfigSpec.IntValue OD_LAGNA_ACTIONS_TO_LEARN = BUILDER
            .comment(
                    "How many times an Od-Lagna holder must perform a deed before the matching protection is",
                    "granted. 1 means the very first time, as it always used to. Set it to 100 and they must",
                    "swing a sword a hundred times for Sword Saint, take a hundred falls for Air Dashing, and",
                    "so on. Each protection counts its own deeds separately and the tally persists.",
                    "Phoenix ignores this entirely and is still granted on every death, since it is what keeps",
                    "the holder alive. Default: 5. Range: 1 to 100000."
            )
            .defineInRange("odLagnaActionsToLearn", 5, 1, 100000);

    /**
     * BooleanValue, key odLagnaCanRequest. It gates the Request Protection skill as a whole,
     * separately from the request chance and the request cooldown below.
     */
    public static final ForgeConfigSpec.BooleanValue OD_LAGNA_CAN_REQUEST = BUILDER
            .comment(
                    "Whether an Od-Lagna holder may use Request Protection to ask for a protection directly",
                    "instead of earning it by deed. Turn this off and the skill refuses. Default: true."
            )
            .define("odLagnaCanRequest", true);

    /**
     * DoubleValue in percent, key odLagnaRequestChance. At the default 50, the expected number of
     * attempts is 2. With one cooldown between them, that is on average 20 minutes of waiting at
     * the default request cooldown.
     */
    public static final ForgeConfigSpec.DoubleValue OD_LAGNA_REQUEST_CHANCE = BUILDER
            .comment(
                    "Chance, in percent, that a Request Protection attempt is accepted. A refusal still spends",
                    "the cooldown. Default: 50. Range: 0 to 100."
            )
            .defineInRange("odLagnaRequestChance", 50.0, 0.0, 100.0);

    /**
     * IntValue in MINUTES, unlike the second-based cooldowns elsewhere, key
     * odLagnaRequestCooldownMinutes. 20 minutes is 1200 seconds, and the cap of 1440 is one day.
     */
    public static final ForgeConfigSpec.IntValue OD_LAGNA_REQUEST_COOLDOWN_MINUTES = BUILDER
            .comment("Cooldown, in minutes, between uses of Request Protection. Default: 20. Range: 0 to 1440.")
            .defineInRange("odLagnaRequestCooldownMinutes", 20, 0, 1440);

    /**
     * IntValue in minutes, key odLagnaRemoveCooldownMinutes. It is separate from the request
     * cooldown, so removing does not wait on requesting or the reverse.
     */
    public static final ForgeConfigSpec.IntValue OD_LAGNA_REMOVE_COOLDOWN_MINUTES = BUILDER
            .comment("Cooldown, in minutes, between uses of Remove Protection. Default: 5. Range: 0 to 1440.")
            .defineInRange("odLagnaRemoveCooldownMinutes", 5, 0, 1440);

    /**
     * Same per-element check as the earn list. There are 11 default ids: usurpation, sorcery,
     * gathering_spirits, trisection, wind_reading and the six affinities. Death_god, sun and moon
     * are absent, so they remain requestable while they cannot be earned.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> OD_LAGNA_REQUEST_BLOCKED = BUILDER
            .comment(
                    "Protections that Request Protection will never offer. This is a SEPARATE list from",
                    "odLagnaBlockedProtections: that one says what cannot be EARNED by deed, this one says what",
                    "cannot be ASKED for. So Usurpation or the Sun can stay unearnable while remaining",
                    "requestable. The default holds only what an Od-Lagna holder can never use at all, being",
                    "barred from magic. Od-Lagna itself is always excluded and never needs listing."
            )
            .defineList("odLagnaRequestBlockedProtections", List.of(
                    "hahueuh:usurpation", "hahueuh:sorcery", "hahueuh:gathering_spirits",
                    "hahueuh:trisection", "hahueuh:wind_reading",
                    "hahueuh:affinity_fire", "hahueuh:affinity_water", "hahueuh:affinity_earth",
                    "hahueuh:affinity_wind", "hahueuh:affinity_yin", "hahueuh:affinity_yang"),
                    obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * IntValue in seconds, key secondComingMemorySeconds, shared by two protections. The default
     * 300 is five minutes. The top of the range, 86400, is one day; the minimum is 1.
     */
    public static final ForgeConfigSpec.IntValue SECOND_COMING_MEMORY_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, a holder of Second Coming or First Sight remembers an attack. Both",
                    "protections read the same memory from opposite ends: First Sight dodges an attack the very",
                    "first time it is ever used on them, and Second Coming dodges every repeat after one has",
                    "landed. Holding both therefore covers the first use and all later ones. An attack is",
                    "remembered by its damage type together with whatever actually struck them, so learning a",
                    "zombie's fist does not teach them a skeleton's arrow. The whole memory empties once they have",
                    "neither attacked nor been attacked for this long, and everything must be learned again.",
                    "Neither dodges what cannot be dodged, nor anything while rooted in place.",
                    "Default: 300, i.e. five minutes. Range: 1 to 86400."
            )
            .defineInRange("secondComingMemorySeconds", 300, 1, 86400);

    /**
     * IntValue Slowness level, key firstSightSlownessLimit. It counts levels, so 1 means Slowness
     * I. At the default 3, per the description, Slowness III or above turns First Sight off.
     */
    public static final ForgeConfigSpec.IntValue FIRST_SIGHT_SLOWNESS_LIMIT = BUILDER
            .comment(
                    "Slowness level at which Divine Protection of First Sight stops working. The holder dodges",
                    "everything that has an attacker behind it, magic included, but only while they can still",
                    "move: being Crystallized or sealed by Ol Shamak also switches it off, as does any attack",
                    "there is no dodging, such as the constant pull of Ul Shamak and Al Karum.",
                    "Set to 1 to make any Slowness at all disable it. Default: 3. Range: 1 to 256."
            )
            .defineInRange("firstSightSlownessLimit", 3, 1, 256);

    /**
     * BooleanValue, key usurpationTakesUniques. It covers the ids in UNIQUE_PROTECTIONS; per the
     * description, Sword Saint is excluded whichever way this is set.
     */
    public static final ForgeConfigSpec.BooleanValue USURP_TAKES_UNIQUES = BUILDER
            .comment(
                    "If true, Usurpation may take a unique Divine Protection — Death God, Sorcery, Phoenix and",
                    "anything else listed in uniqueProtections — straight off its holder. If false it can only",
                    "take protections that several people could hold at once. Divine Protection of the Sword",
                    "Saint is never usurpable either way: it moves on its own terms.",
                    "Note this governs a player using the skill. A mob holding Usurpation never takes a unique,",
                    "so one can never be locked away inside something a player cannot take it back from.",
                    "Default: true."
            )
            .define("usurpationTakesUniques", true);

    /**
     * IntValue in seconds, key usurpCooldownSeconds. 1800 seconds is 30 minutes; the cap of 86400
     * is 24 hours.
     */
    public static final ForgeConfigSpec.IntValue USURP_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of Usurpation's Usurp skill. Default: 1800, i.e. thirty",
                    "minutes. Range: 0 to 86400."
            )
            .defineInRange("usurpCooldownSeconds", 1800, 0, 86400);

    /**
     * DoubleValue in blocks, key usurpRange. The minimum of 1 keeps a target reachable; there is
     * no zero setting to disable the skill.
     */
    public static final ForgeConfigSpec.DoubleValue USURP_RANGE = BUILDER
            .comment("How far away, in blocks, the Usurp target may stand. Default: 16. Range: 1 to 128.")
            .defineInRange("usurpRange", 16.0, 1.0, 128.0);

    /**
     * DoubleValue base, key gatheringSpiritsRarityMultiplier, raised to the rank's position.
     * Worked at 1.5: 1.5^1 = 1.5, 1.5^2 = 2.25, and 1.5^3 = 3.375, quoted as 3.4. At the cap of
     * 10, a great spirit's weight rises 1000-fold.
     */
    public static final ForgeConfigSpec.DoubleValue GATHERING_SPIRITS_RARITY_MULTIPLIER = BUILDER
            .comment(
                    "How hard Gathering Spirits tilts a commune toward rarer spirits. Each rank above lesser has",
                    "its weight multiplied by this value raised to the rank's position, so at the default 1.5 a",
                    "quasi spirit is 1.5x as likely, a normal one 2.25x and a great one 3.4x, on top of the max",
                    "affinity the protection already grants. 1 disables the tilt and leaves only the affinity.",
                    "Default: 1.5. Range: 1 to 10."
            )
            .defineInRange("gatheringSpiritsRarityMultiplier", 1.5, 1.0, 10.0);

    /**
     * IntValue in seconds, key judgeCooldownSeconds. 0 removes the wait, and 3600 is one hour.
     */
    public static final ForgeConfigSpec.IntValue JUDGE_COOLDOWN_SECONDS = BUILDER
            .comment("Cooldown, in seconds, between uses of Judgement's Judge skill. Default: 5. Range: 0 to 3600.")
            .defineInRange("judgeCooldownSeconds", 5, 0, 3600);

    /**
     * DoubleValue in blocks, key judgeRange, with the same 1 to 128 bounds as the Usurp and Impart
     * ranges.
     */
    public static final ForgeConfigSpec.DoubleValue JUDGE_RANGE = BUILDER
            .comment("How far away, in blocks, Judge can read an entity. Default: 16. Range: 1 to 128.")
            .defineInRange("judgeRange", 16.0, 1.0, 128.0);

    /**
     * The 18 default ids are exactly the 15 in mobDivineProtectionEligibleEntities, in another
     * order, plus puck, beatrice and player. Editing one list does not change the other. An empty
     * list is allowed.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RIDING_ANIMALS_BLACKLIST = BUILDER
            .comment(
                    "Entity types that Riding Animals may NOT be used on, by full entity type id. The default",
                    "covers the mod's own bodied spirits, other players, every humanoid in the mob-magic",
                    "eligibility list, and the piglin family. Clear the list to allow riding anything."
            )
            .defineList("ridingAnimalsBlacklist", List.of(
                    "hahueuh:puck", "hahueuh:beatrice",
                    "minecraft:player",
                    "minecraft:villager", "minecraft:zombie_villager", "minecraft:pillager",
                    "minecraft:vindicator", "minecraft:evoker", "minecraft:zombie", "minecraft:husk",
                    "minecraft:drowned", "minecraft:skeleton", "minecraft:stray", "minecraft:creeper",
                    "minecraft:enderman",
                    "minecraft:piglin", "minecraft:piglin_brute", "minecraft:zombified_piglin"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * IntValue in seconds, key roastedFoodSaturationSeconds. The minimum of 1 means the effect
     * cannot be set to zero length. 5 seconds is 100 ticks.
     */
    public static final ForgeConfigSpec.IntValue ROASTED_FOOD_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, the Saturation effect lasts on food a Roasted Food holder cooked in",
                    "a furnace or smoker. Default: 5. Range: 1 to 3600."
            )
            .defineInRange("roastedFoodSaturationSeconds", 5, 1, 3600);

    /**
     * IntValue in seconds, key flavorKingEffectSeconds. This one value sets the length of both the
     * Saturation and the Regeneration, and its default is double Roasted Food's.
     */
    public static final ForgeConfigSpec.IntValue FLAVOR_KING_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, the Saturation and Regeneration effects last on food a Flavor King",
                    "made. A Flavor King's cooking overrides Roasted Food when a player holds both.",
                    "Default: 10. Range: 1 to 3600."
            )
            .defineInRange("flavorKingEffectSeconds", 10, 1, 3600);

    /**
     * Same id check. Of the 5 defaults, fog and salt_reasoning sit in the Common pool, drafts in
     * Rare, and trisection and wind_reading in Divine, so each default removes an entry from a
     * mob's pool.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_EXCLUDED_PROTECTIONS = BUILDER
            .comment(
                    "Protections a mob may never roll, by id, even when they sit in a rarity pool. This is for",
                    "protections that do nothing in a mob's hands -- anything purely visual to the player who",
                    "holds it, for instance -- so a mob's roll is not wasted on them. Unique protections and",
                    "Sword Saint are already barred from mobs and do not need listing here. Commands can still",
                    "force a listed protection onto a mob."
            )
            .defineList("mobExcludedProtections", List.of(
                    "hahueuh:fog", "hahueuh:salt_reasoning", "hahueuh:drafts",
                    "hahueuh:trisection", "hahueuh:wind_reading"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * IntValue count of extra rolls, key gardeningBonusRolls. With the default chance, 3 rolls
     * yield on average 3 × 4/7 ≈ 1.71 extra items per harvest. 0 turns the bonus off.
     */
    public static final ForgeConfigSpec.IntValue GARDENING_BONUS_ROLLS = BUILDER
            .comment(
                    "Extra drop rolls Divine Protection of Gardening adds when its holder harvests a fully grown",
                    "crop. Vanilla Fortune adds one roll per level on top of the three a crop already gets, so",
                    "the default 3 hands out exactly what Fortune III would. The rolls are added on top of any",
                    "Fortune on the tool rather than replacing it, so an enchanted hoe stacks with this.",
                    "Default: 3. Range: 0 to 100."
            )
            .defineInRange("gardeningBonusRolls", 3, 0, 100);

    /**
     * DoubleValue on a 0 to 1 scale, not percent, key gardeningBonusChance. The default 0.5714286
     * is 4/7 rounded to seven decimals. 1 makes every roll succeed.
     */
    public static final ForgeConfigSpec.DoubleValue GARDENING_BONUS_CHANCE = BUILDER
            .comment(
                    "Chance each extra Gardening roll yields another crop. This is vanilla's own crop figure",
                    "(four in seven), so leaving it alone keeps the protection exactly as generous as Fortune.",
                    "Default: 0.5714286. Range: 0 to 1."
            )
            .defineInRange("gardeningBonusChance", 0.5714286, 0.0, 1.0);

    /**
     * IntValue item count, key gardeningMobDropCount. Per the description, each item then gets the
     * bonus rolls, so at defaults 3 items plus about 3 × 1.71 ≈ 5.1 bonus on average.
     */
    public static final ForgeConfigSpec.IntValue GARDENING_MOB_DROP_COUNT = BUILDER
            .comment(
                    "How many crop items a mob holding Divine Protection of Gardening drops when killed. Each",
                    "is drawn at random from gardeningMobDrops and then given the same bonus rolls the",
                    "protection grants a farmer. Set to 0 to drop nothing. Default: 3. Range: 0 to 64."
            )
            .defineInRange("gardeningMobDropCount", 3, 0, 64);

    /**
     * Same id check, 10 default ids. The check only enforces the id's form; per the description,
     * ids that are not registered items are ignored, so a well-formed but unknown id passes the
     * spec without error.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> GARDENING_MOB_DROPS = BUILDER
            .comment(
                    "Items a mob holding Divine Protection of Gardening may drop when killed, by item id.",
                    "The default covers the vanilla crops and their seeds. An id that is not a registered item",
                    "is ignored."
            )
            .defineList("gardeningMobDrops", List.of(
                    "minecraft:wheat", "minecraft:wheat_seeds",
                    "minecraft:carrot", "minecraft:potato",
                    "minecraft:beetroot", "minecraft:beetroot_seeds",
                    "minecraft:melon_seeds", "minecraft:pumpkin_seeds",
                    "minecraft:nether_wart", "minecraft:sweet_berries"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue multiple, key ridingVehiclesMultiplier. 1 is the floor and means no change. At
     * the default 1.5, a minecart's top speed and a boat's settled cruise are both one and a half
     * times normal.
     */
    public static final ForgeConfigSpec.DoubleValue RIDING_VEHICLES_MULTIPLIER = BUILDER
            .comment(
                    "How much faster a boat or minecart travels while somebody holding Divine Protection of",
                    "Riding Vehicles is aboard. A minecart's top speed is raised by this much outright, and a",
                    "boat is given this much more forward thrust, which settles at the same multiple of its",
                    "normal cruising speed. 1 disables the protection. Default: 1.5. Range: 1 to 10."
            )
            .defineInRange("ridingVehiclesMultiplier", 1.5, 1.0, 10.0);

    /**
     * DoubleValue in blocks per tick. The default 0.03 is 0.6 blocks a second at 20 ticks a
     * second. 0 makes any nonzero movement count.
     */
    public static final ForgeConfigSpec.DoubleValue LAKES_SPLASH_MIN_SPEED = BUILDER
            .comment(
                    "How fast a Divine Protection of Lakes holder must be moving across water, in blocks per",
                    "tick, before their steps throw up spray and foam. Standing still leaves the surface calm;",
                    "the default catches a walk and everything quicker. Raise it to only kick up spray at a",
                    "sprint. Default: 0.03. Range: 0 to 1."
            )
            .defineInRange("lakesSplashMinSpeed", 0.03, 0.0, 1.0);

    /**
     * IntValue ticks between sounds, key lakesSplashSoundTicks. At 20 ticks a second, 5 gives 20 /
     * 5 = 4 splashes a second, and the cap of 200 gives one every 10 seconds.
     */
    public static final ForgeConfigSpec.IntValue LAKES_SPLASH_SOUND_TICKS = BUILDER
            .comment(
                    "How many ticks pass between splash sounds while running on water. The particles are drawn",
                    "every tick regardless; only the sound is spaced out, so this controls how noisy the run",
                    "is rather than how it looks. Default: 5, four splashes a second. Range: 1 to 200."
            )
            .defineInRange("lakesSplashSoundTicks", 5, 1, 200);

    /**
     * DoubleValue volume on a 0 to 1 scale, key lakesSplashVolume. It is separate from the sound
     * spacing above, so silencing the splashes here does not change their timing.
     */
    public static final ForgeConfigSpec.DoubleValue LAKES_SPLASH_VOLUME = BUILDER
            .comment(
                    "Volume of the splashes a Lakes holder makes running on water. Set to 0 to run silently",
                    "while keeping the spray and foam. Default: 0.35. Range: 0 to 1."
            )
            .defineInRange("lakesSplashVolume", 0.35, 0.0, 1.0);

    /**
     * DoubleValue multiple of walking speed, key windEvasionPeakMultiplier. Worked at defaults: 2
     * × 1.5 (Swift Running) = 3. Adding them instead would give 2.5.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_EVASION_PEAK_MULTIPLIER = BUILDER
            .comment(
                    "Top running speed Divine Protection of Wind Evasion builds to, as a multiple of normal",
                    "walking speed. It rides the same momentum as Swift Running -- the same ramp up while",
                    "sprinting and the same fall off when you stop -- but grants no wall running. The two",
                    "multiply rather than add, so holding both at the defaults tops out at three times normal",
                    "rather than two and a half. Default: 2. Range: 1 to 10."
            )
            .defineInRange("windEvasionPeakMultiplier", 2.0, 1.0, 10.0);

    /**
     * DoubleValue in blocks, key windEvasionPeakStepHeight. The floor of 0.6 matches the vanilla
     * step height, so the setting can never lower it. Worked: 2 + 2 with Swift Running = 4.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_EVASION_PEAK_STEP_HEIGHT = BUILDER
            .comment(
                    "How high, in blocks, a Wind Evasion holder steps at full momentum. A holder of both this",
                    "and Swift Running adds the two together, so at the defaults they step a full four blocks",
                    "rather than two. Default: 2. Range: 0.6 to 10."
            )
            .defineInRange("windEvasionPeakStepHeight", 2.0, 0.6, 10.0);

    /**
     * IntValue stat levels, key skyStatBonus, shared by all four sky protections. A holder of two
     * that are both in season gets 2 × 15 = 30 at the default.
     */
    public static final ForgeConfigSpec.IntValue SKY_STAT_BONUS = BUILDER
            .comment(
                    "Stat levels each of the four sky protections -- Teary Skies, Blue Skies, Night Skies and",
                    "New Skies -- lends its holder while its own sky is overhead. All four require the holder to",
                    "be standing under open sky: underground or indoors they give nothing, whatever the weather",
                    "or hour. Magic is never included; these are protections of the body, not the gate. The four",
                    "windows deliberately overlap at dawn and in the rain, and a holder of more than one collects",
                    "from each that is currently in season, on top of anything Sun or Moon already give.",
                    "Default: 15. Range: 0 to 1000."
            )
            .defineInRange("skyStatBonus", 15, 0, 1000);

    /**
     * IntValue daytime tick, key skySunriseFrom, limited to 0 to 23999, one full day of 24000
     * ticks. Paired with skySunriseTo below.
     */
    public static final ForgeConfigSpec.IntValue SKY_SUNRISE_FROM = BUILDER
            .comment(
                    "Daytime tick at which Divine Protection of New Skies considers dawn to have broken. The day",
                    "runs 0 to 23999, with 0 as first light and 12000 as dusk, so the default 23000 starts the",
                    "window in the last thousand ticks of the night and carries it into the new morning.",
                    "Default: 23000. Range: 0 to 23999."
            )
            .defineInRange("skySunriseFrom", 23000, 0, 23999);

    /**
     * IntValue daytime tick, key skySunriseTo. Worked wrap at defaults: 23000 to 23999 is 1000
     * ticks and 0 to 1000 is another 1000, a window of about 2000 ticks, or 100 seconds.
     */
    public static final ForgeConfigSpec.IntValue SKY_SUNRISE_TO = BUILDER
            .comment(
                    "Daytime tick at which Divine Protection of New Skies considers dawn to be over. If this is",
                    "lower than skySunriseFrom the window wraps past midnight, which is what the defaults do:",
                    "23000 to 1000 covers the sun actually clearing the horizon and overlaps the first of the",
                    "Blue Skies morning. Default: 1000. Range: 0 to 23999."
            )
            .defineInRange("skySunriseTo", 1000, 0, 23999);

    /**
     * IntValue levels, key handlingCombatBonus. Unlike the sky and celestial bonuses, it names
     * only the Combat stat.
     */
    public static final ForgeConfigSpec.IntValue HANDLING_COMBAT_BONUS = BUILDER
            .comment(
                    "Combat stat levels Divine Protection of Handling adds to its holder. Like the other",
                    "protections that lend levels, these ride on top of the trained level when the game works",
                    "out how strong Combat's effects are; they never touch the stored stat, the level cap, or",
                    "training experience. Default: 25. Range: 0 to 1000."
            )
            .defineInRange("handlingCombatBonus", 25, 0, 1000);

    /**
     * IntValue in seconds, key mobJudgementGrudgeSeconds. The cap of 36000 is ten hours. 0 is a
     * special value meaning no grudge at all, rather than a grudge that ends at once.
     */
    public static final ForgeConfigSpec.IntValue MOB_JUDGEMENT_GRUDGE_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, a mob holding Divine Protection of Judgement stays willing to fight",
                    "somebody who holds a Divine Protection of their own. A Judgement mob reads what it is",
                    "looking at and will not start a fight it judges unwise, but it is not defenceless: strike",
                    "it, or have one of its own kind call it in, and it fights back for this long. The grudge",
                    "is kept per victim, so it can be goaded by one protection holder and still ignore another.",
                    "Set to 0 and it never fights a protection holder at all. Default: 30. Range: 0 to 36000."
            )
            .defineInRange("mobJudgementGrudgeSeconds", 30, 0, 36000);

    /**
     * IntValue lower bound on spirits bound, key mobGatheringSpiritsMin. Together with the maximum
     * below, the defaults give a span of 3 to 5. The floor of 1 means a contract always binds at
     * least one spirit.
     */
    public static final ForgeConfigSpec.IntValue MOB_GATHERING_SPIRITS_MIN = BUILDER
            .comment(
                    "Fewest spirits a mob holding Divine Protection of Gathering Spirits binds when it picks a",
                    "fight. The mob strikes a temporary contract the moment it takes a target, and for as long",
                    "as that contract lasts it casts with the spirits' own schools, mana, output and efficiency",
                    "rather than any magic of its own. Default: 3. Range: 1 to 64."
            )
            .defineInRange("mobGatheringSpiritsMin", 3, 1, 64);

    /**
     * IntValue upper bound, key mobGatheringSpiritsMax. It shares the 1 to 64 range with the
     * minimum above.
     */
    public static final ForgeConfigSpec.IntValue MOB_GATHERING_SPIRITS_MAX = BUILDER
            .comment(
                    "Most spirits a mob holding Divine Protection of Gathering Spirits binds when it picks a",
                    "fight. Each one rolls its own element and grade, and grade decides everything: a lesser",
                    "spirit lends a small pool and only opens the lesser spells of its element, while a great",
                    "one lends far more and opens the whole of it. Default: 5. Range: 1 to 64."
            )
            .defineInRange("mobGatheringSpiritsMax", 5, 1, 64);

    /**
     * IntValue in seconds, key mobGatheringSpiritsCooldownSeconds. The default 120 is two minutes.
     * Because it counts from the moment of contracting, a contract that itself lasts two minutes
     * leaves no lull after it ends.
     */
    public static final ForgeConfigSpec.IntValue MOB_GATHERING_SPIRITS_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, before a mob holding Divine Protection of Gathering Spirits may",
                    "commune again after a contract. This runs from the moment it contracts, so it covers the",
                    "contract itself as well as the lull after one lapses. Default: 120. Range: 0 to 36000."
            )
            .defineInRange("mobGatheringSpiritsCooldownSeconds", 120, 0, 36000);

    /**
     * DoubleValue in blocks, key mobTeachingRange, shared by Training and Instruction. 0 is in
     * range and is the switch that stops mobs teaching.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_TEACHING_RANGE = BUILDER
            .comment(
                    "How far, in blocks, a mob holding Divine Protection of Training or of Instruction teaches",
                    "the allies around it. A mob only teaches its own kind of company -- hostiles teach",
                    "hostiles, neutrals teach neutrals and passives teach passives -- and only mobs that",
                    "rolled stats of their own can learn. Set to 0 to stop mobs teaching.",
                    "Default: 16. Range: 0 to 64."
            )
            .defineInRange("mobTeachingRange", 16.0, 0.0, 64.0);

    /**
     * IntValue levels given to each ally in range, key mobTrainingTeachLevels. Because one value
     * covers every stat, an ally gets 5 in each at the default.
     */
    public static final ForgeConfigSpec.IntValue MOB_TRAINING_TEACH_LEVELS = BUILDER
            .comment(
                    "Stat levels a mob holding Divine Protection of Training lends to every nearby ally, added",
                    "to all stats alike. The levels are borrowed, not earned: they lift what the ally's stats",
                    "do without touching its stored levels, its caps or its training experience, and they fade",
                    "once the teacher is gone. Default: 5. Range: 0 to 1000."
            )
            .defineInRange("mobTrainingTeachLevels", 5, 0, 1000);

    /**
     * IntValue levels for the teacher itself, key mobTrainingSelfLevels. It is separate from the
     * amount lent to allies, and the defaults give the teacher double what it lends.
     */
    public static final ForgeConfigSpec.IntValue MOB_TRAINING_SELF_LEVELS = BUILDER
            .comment(
                    "Stat levels a mob holding Divine Protection of Training keeps for itself, added to all",
                    "stats alike. A mob cannot train over time the way a player does, so this stands in for the",
                    "experience multiplier the protection gives a player. Default: 10. Range: 0 to 1000."
            )
            .defineInRange("mobTrainingSelfLevels", 10, 0, 1000);

    /**
     * IntValue, the low end of Instruction's line, key mobInstructionTeachMin. Worked with the
     * maximum at 10: a teacher halfway to maximum proficiency lends 1 + (10 − 1) × 0.5 = 5.5
     * levels before any rounding.
     */
    public static final ForgeConfigSpec.IntValue MOB_INSTRUCTION_TEACH_MIN = BUILDER
            .comment(
                    "Stat levels a mob holding Divine Protection of Instruction lends an ally for a stat it is",
                    "barely proficient in. Unlike Training, Instruction teaches each stat separately and the",
                    "lesson is only as good as the teacher: the levels rise in a straight line from this to",
                    "mobInstructionTeachMax as the teacher's proficiency in that stat climbs to its maximum.",
                    "Default: 1. Range: 0 to 1000."
            )
            .defineInRange("mobInstructionTeachMin", 1, 0, 1000);

    /**
     * IntValue, the high end of the line, key mobInstructionTeachMax. Nothing in the spec ties it
     * above the minimum; each is checked only against its own 0 to 1000 range.
     */
    public static final ForgeConfigSpec.IntValue MOB_INSTRUCTION_TEACH_MAX = BUILDER
            .comment(
                    "Stat levels a mob holding Divine Protection of Instruction lends an ally for a stat it is",
                    "fully proficient in. A teacher at maximum proficiency in one stat hands its allies the",
                    "whole of this for that stat while teaching its weaker stats far less.",
                    "Default: 10. Range: 0 to 1000."
            )
            .defineInRange("mobInstructionTeachMax", 10, 0, 1000);

    /**
     * IntValue item count, key roastedFoodDeathDrops. 0 is in range and switches the drops off;
     * the cap is 64, one vanilla stack.
     */
    public static final ForgeConfigSpec.IntValue ROASTED_FOOD_DEATH_DROPS = BUILDER
            .comment(
                    "How many blessed food items a mob holding Divine Protection of Roasted Food drops when",
                    "killed. The items are picked at random from everything a furnace, smoker or campfire can",
                    "cook into food, so a modded cooked food is eligible the moment its recipe exists, and they",
                    "carry the same Saturation the holder's own cooking would. Set to 0 to drop nothing.",
                    "Default: 2. Range: 0 to 64."
            )
            .defineInRange("roastedFoodDeathDrops", 2, 0, 64);

    /**
     * IntValue item count, key flavorKingDeathDrops. Per the description its pool includes Roasted
     * Food's, and its default of 3 is one more than Roasted Food's 2.
     */
    public static final ForgeConfigSpec.IntValue FLAVOR_KING_DEATH_DROPS = BUILDER
            .comment(
                    "How many blessed food items a mob holding Divine Protection of the Flavor King drops when",
                    "killed. Its pool is everything Roasted Food can drop plus every food a crafting recipe can",
                    "make, and the drops carry the Flavor King's Saturation and Regeneration. Set to 0 to drop",
                    "nothing. Default: 3. Range: 0 to 64."
            )
            .defineInRange("flavorKingDeathDrops", 3, 0, 64);

    /**
     * DoubleValue Y coordinate, key cloudsWalkLevel. Its range of −512 to 1024 is wider than the
     * default world height, so it can be set below or above any built block.
     */
    public static final ForgeConfigSpec.DoubleValue CLOUDS_LEVEL = BUILDER
            .comment(
                    "The Y level at or above which Divine Protection of Clouds lets its holder walk on air.",
                    "192 is where vanilla draws clouds in the overworld. Dropping below this height ends the",
                    "air walk and the holder falls. Default: 192. Range: -512 to 1024."
            )
            .defineInRange("cloudsWalkLevel", 192.0, -512.0, 1024.0);

    /**
     * DoubleValue in blocks per tick, key airDashStrength. The default 1.2 is 24 blocks a second
     * at 20 ticks a second, as an initial push. The minimum of 0.1 keeps the dash nonzero.
     */
    public static final ForgeConfigSpec.DoubleValue AIR_DASH_STRENGTH = BUILDER
            .comment(
                    "How hard the Air Dash skill throws its user, in blocks per tick, along the direction they",
                    "are looking. Default: 1.2. Range: 0.1 to 10."
            )
            .defineInRange("airDashStrength", 1.2, 0.1, 10.0);

    /**
     * DoubleValue in blocks per tick, key airDashLandingStrength. Unlike the skill's strength, its
     * minimum is 0, which is allowed here.
     */
    public static final ForgeConfigSpec.DoubleValue AIR_DASH_LANDING_STRENGTH = BUILDER
            .comment(
                    "How hard the automatic landing dash throws an Air Dashing holder when they hit the ground",
                    "from a fall that would otherwise have hurt. Horizontal only, along their facing.",
                    "Default: 0.8. Range: 0 to 10."
            )
            .defineInRange("airDashLandingStrength", 0.8, 0.0, 10.0);

    /**
     * IntValue in ticks, not seconds, key airDashSlowFallTicks. The defined default is 21 ticks,
     * which at 20 ticks a second is 1.05 seconds, against Air Dash's one-second default cooldown.
     */
    public static final ForgeConfigSpec.IntValue AIR_DASH_SLOW_FALL_TICKS = BUILDER
            .comment(
                    "How long Slow Falling lasts after an Air Dash, in ticks. The default 30 (1.5s) just",
                    "outlasts the default one second cooldown. 0 disables it. Default: 21. Range: 0 to 12000."
            )
            .defineInRange("airDashSlowFallTicks", 21, 0, 12000);

    /**
     * IntValue in seconds, key airDashCooldownSeconds. 0 allows back-to-back dashes.
     */
    public static final ForgeConfigSpec.IntValue AIR_DASH_COOLDOWN_SECONDS = BUILDER
            .comment("Cooldown, in seconds, between uses of Air Dash. Default: 1. Range: 0 to 3600.")
            .defineInRange("airDashCooldownSeconds", 1, 0, 3600);

    /**
     * DoubleValue in percent, key phoenixNextChance. At the default 25, two rekindles in a row
     * happen 0.25 × 0.25 = 6.25 percent of the time, and three 1.5625 percent.
     */
    public static final ForgeConfigSpec.DoubleValue PHOENIX_NEXT_CHANCE = BUILDER
            .comment(
                    "Chance, as a percentage, that spending Divine Protection of the Phoenix rekindles it as",
                    "\"Phoenix: Next\" instead of being used up. Each rekindle appends another \"Next\" to the",
                    "name. Failing the roll returns the protection to the rolling pool. Default: 25.",
                    "Range: 0 to 100."
            )
            .defineInRange("phoenixNextChance", 25.0, 0.0, 100.0);

    /**
     * DoubleValue peak multiple, key swiftRunningPeakMultiplier. 1 is the floor and gives no speed
     * gain.
     */
    public static final ForgeConfigSpec.DoubleValue SWIFT_RUNNING_PEAK_MULTIPLIER = BUILDER
            .comment(
                    "Top speed a Swift Running holder reaches at full sprint momentum, as a multiplier of their",
                    "normal speed. Momentum builds while sprinting and bleeds off when they stop, so they only",
                    "hit this after running for a while. Divine Protection of Wind Evasion multiplies on top",
                    "of this rather than adding to it, so a holder of both reaches the two multiplied together.",
                    "Default: 1.5. Range: 1 to 10."
            )
            .defineInRange("swiftRunningPeakMultiplier", 1.5, 1.0, 10.0);

    /**
     * IntValue in ticks of sprinting, key swiftRunningRampUpTicks. The default 60 is 3 seconds at
     * 20 ticks a second, and the cap of 6000 is five minutes.
     */
    public static final ForgeConfigSpec.IntValue SWIFT_RUNNING_RAMP_UP_TICKS = BUILDER
            .comment(
                    "How many ticks of continuous sprinting it takes to reach swiftRunningPeakMultiplier.",
                    "Default: 60, i.e. three seconds. Range: 1 to 6000."
            )
            .defineInRange("swiftRunningRampUpTicks", 60, 1, 6000);

    /**
     * IntValue in ticks, key swiftRunningRampDownTicks. At defaults, losing momentum (15 ticks)
     * takes a quarter as long as building it (60). The spec does not require it to be lower than
     * the ramp up.
     */
    public static final ForgeConfigSpec.IntValue SWIFT_RUNNING_RAMP_DOWN_TICKS = BUILDER
            .comment(
                    "How many ticks it takes to lose all built-up momentum after they stop sprinting. Should",
                    "be well below swiftRunningRampUpTicks so speed is slow to earn and quick to lose.",
                    "Default: 15, i.e. three quarters of a second. Range: 1 to 6000."
            )
            .defineInRange("swiftRunningRampDownTicks", 15, 1, 6000);

    /**
     * DoubleValue in blocks, key swiftRunningPeakStepHeight. The floor of 0.6 is the vanilla
     * height the description falls back to, so the setting can never reduce stepping.
     */
    public static final ForgeConfigSpec.DoubleValue SWIFT_RUNNING_PEAK_STEP_HEIGHT = BUILDER
            .comment(
                    "Step height a Swift Running holder reaches at full sprint momentum, in blocks. It ramps up",
                    "with the same momentum as their speed, so they step over a block only once fully wound up",
                    "and drop back to the vanilla 0.6 as soon as they stop sprinting. Wall climbing likewise",
                    "only works at full momentum. Default: 2. Range: 0.6 to 10."
            )
            .defineInRange("swiftRunningPeakStepHeight", 2.0, 0.6, 10.0);

    /**
     * DoubleValue ratio, key swiftRunningClimbSpeedRatio. Worked at defaults: peak speed 1.5 ×
     * normal times ratio 1 gives a climb at 1.5 × normal running speed; a ratio of 2 would give 3
     * ×.
     */
    public static final ForgeConfigSpec.DoubleValue SWIFT_RUNNING_CLIMB_RATIO = BUILDER
            .comment(
                    "How fast a Swift Running holder climbs a wall, as a multiple of the speed they are",
                    "currently running at. At the default 1 they go up a wall exactly as fast as they run",
                    "along the ground, so the climb keeps whatever swiftRunningPeakMultiplier and any speed",
                    "effects give them instead of being a fixed crawl. 2 would climb twice as fast as they",
                    "run. Climbing needs FULL sprint momentum, so this is always measured at their top speed.",
                    "Default: 1. Range: 0.1 to 5."
            )
            .defineInRange("swiftRunningClimbSpeedRatio", 1.0, 0.1, 5.0);

    /**
     * DoubleValue in degrees, key swiftRunningClimbTiltDegrees. It is one of the few entries whose
     * range, −180 to 180, allows negatives, with sign setting the direction and 0 meaning upright.
     */
    public static final ForgeConfigSpec.DoubleValue SWIFT_RUNNING_TILT_DEGREES = BUILDER
            .comment(
                    "How far a Swift Running holder's body tilts while running up a wall, in degrees. 90 would",
                    "lay them fully horizontal with their feet on the wall and their face pointing up the way",
                    "they are travelling; the default 25 is a lean into the wall rather than a full right",
                    "angle. Negative values tilt the other way, 0 disables the visual entirely and leaves them",
                    "upright. Default: 25. Range: -180 to 180."
            )
            .defineInRange("swiftRunningClimbTiltDegrees", 25.0, -180.0, 180.0);

    /**
     * IntValue in ticks, key swiftRunningClimbTiltTicks. The default 5 is a quarter second at 20
     * ticks a second; the minimum of 1 is the snappiest allowed.
     */
    public static final ForgeConfigSpec.IntValue SWIFT_RUNNING_TILT_TICKS = BUILDER
            .comment(
                    "How many ticks the wall-running tilt takes to swing fully in or out. The angle is",
                    "interpolated between frames, so low values snap and high values ease over. Default: 5,",
                    "a quarter of a second. Range: 1 to 100."
            )
            .defineInRange("swiftRunningClimbTiltTicks", 5, 1, 100);

    /**
     * BooleanValue, key mobDivineProtectionsEnabled. It is the master switch; the eligible list
     * and chance below apply only while it is true.
     */
    public static final ForgeConfigSpec.BooleanValue MOB_PROTECTIONS_ENABLED = BUILDER
            .comment(
                    "If true, mobs on mobDivineProtectionEligibleEntities may be born holding Divine",
                    "Protections of their own. Unique protections are NEVER given to a mob, Sword Saint",
                    "included, so none of them can be locked away inside something a player cannot take it",
                    "from. Default: true."
            )
            .define("mobDivineProtectionsEnabled", true);

    /**
     * Same id check, 15 default vanilla ids. It is its own list, so editing
     * mobMagicEligibleEntities, which is defined elsewhere, leaves this one unchanged.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_PROTECTION_ELIGIBLE_ENTITIES = BUILDER
            .comment(
                    "Entity types eligible to roll Divine Protections when mobDivineProtectionsEnabled is",
                    "true. Use full entity type ids, e.g. \"minecraft:witch\". This is its own list: it starts",
                    "as a copy of mobMagicEligibleEntities but does not follow that list if you edit it."
            )
            .defineList("mobDivineProtectionEligibleEntities", List.of(
                    "minecraft:villager", "minecraft:zombie_villager", "minecraft:pillager",
                    "minecraft:vindicator", "minecraft:evoker", "minecraft:zombie", "minecraft:husk",
                    "minecraft:drowned", "minecraft:skeleton", "minecraft:stray", "minecraft:creeper",
                    "minecraft:enderman", "minecraft:piglin", "minecraft:zombified_piglin", "minecraft:piglin_brute"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue in percent, key mobDivineProtectionChance. Worked with the default decay of 10:
     * 15 for a first, then 5, then below zero. A second protection comes to 0.15 × 0.05 = 0.75
     * percent of eligible mobs.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_PROTECTION_CHANCE = BUILDER
            .comment(
                    "Percent chance an eligible mob is born with at least one Divine Protection, rolled once",
                    "the first time it is considered. Extra protections then follow the same decay chain as",
                    "players (extraRollDecay), so at the defaults a mob that gets one has a smaller chance at",
                    "a second. Players roll 25 for their first; mobs are deliberately rarer.",
                    "Default: 15. Range: 0 to 100."
            )
            .defineInRange("mobDivineProtectionChance", 15.0, 0.0, 100.0);

    /**
     * IntValue peak levels, key sheddingBloodMaxBonus. Per the description, one value sets
     * Strength, Fortitude and Combat alike, and the bonus scales linearly down to nothing at full
     * health.
     */
    public static final ForgeConfigSpec.IntValue SHEDDING_BLOOD_MAX_BONUS = BUILDER
            .comment(
                    "Temporary Strength, Fortitude and Combat a Shedding Blood holder gains at 1 health. The",
                    "bonus ramps linearly from nothing at full health up to this at a single heart, so it",
                    "tracks the fraction of health they are missing rather than a flat number of hearts. It",
                    "stacks on top of Fireplay's bonus if they hold both, and like every temporary stat it",
                    "does not touch their real stats, caps or experience. Default: 30. Range: 0 to 1000."
            )
            .defineInRange("sheddingBloodMaxBonus", 30, 0, 1000);

    /**
     * Same id check, 7 default effect ids. Per the description, the miasma immunity is separate
     * from this list, so clearing it still leaves miasma inert for the holder.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ANTI_MALIGNANCE_EFFECTS = BUILDER
            .comment(
                    "Status effects Divine Protection of Anti-Malignance is immune to. These are the buffs and",
                    "debuffs magic applies — Shamak's blindness of the senses, Murak and Vita's weight, Minya's",
                    "crystal — and none of them can be placed on a holder, cast by friend or foe alike. The",
                    "protection also makes miasma inert for them: drawing magic in a fouled chunk and eating",
                    "contaminated food both do nothing, exactly as for a Witch Factor holder. That part is not",
                    "governed by this list. Insanity is deliberately absent — it is a state of mind rather than",
                    "a spell laid on someone, and no protection wards it off. Add or remove effect ids freely,",
                    "including modded ones."
            )
            .defineList("antiMalignanceEffects", List.of(
                    "hahueuh:sensory_deprivation", "hahueuh:bodily_disconnect", "hahueuh:crystallized",
                    "hahueuh:reduced_gravity", "hahueuh:increased_gravity", "hahueuh:leashed",
                    "hahueuh:witch_scent"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Same id check, 4 default vanilla effect ids. Per the description, an empty list is
     * meaningful: it disables the protection's only skill rather than being an error.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DETOXIFICATION_EFFECTS = BUILDER
            .comment(
                    "Status effects a Detoxification holder is immune to, by id. Any listed effect can never",
                    "be applied to them, and gaining the protection purges the listed effects they already",
                    "have. Add or remove ids freely, including modded ones. An empty list disables the",
                    "protection's only skill."
            )
            .defineList("detoxificationEffects", List.of(
                    "minecraft:poison", "minecraft:wither", "minecraft:hunger", "minecraft:nausea"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue rate multiple, key vegetationGrowthMultiplier. Worked per the description: 2
     * gives one extra stage on every natural growth, and 1.5 gives an extra stage half the time.
     * The range tops out at 10.
     */
    public static final ForgeConfigSpec.DoubleValue VEGETATION_GROWTH_MULTIPLIER = BUILDER
            .comment(
                    "How much faster plants grow near a Vegetation holder. This multiplies the rate, so 2 means",
                    "a crop reaches maturity in half the usual time. It works by advancing the plant an extra",
                    "stage whenever it grows naturally, so fractional values are honoured by chance: 1.5 gives",
                    "a coin flip on each growth. 1 disables the passive. Default: 2. Range: 1 to 10."
            )
            .defineInRange("vegetationGrowthMultiplier", 2.0, 1.0, 10.0);

    /**
     * DoubleValue percent per tick, key mobRevitalizeChancePerTick. At the default 0.1 percent,
     * the expected wait is 1000 ticks, or 50 seconds at 20 ticks a second.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_REVITALIZE_CHANCE = BUILDER
            .comment(
                    "Percent chance per tick that a mob holding Vegetation triggers Revitalize on its own.",
                    "A mob has no way to aim an active skill, so instead it bone-meals whatever is at or",
                    "beside its feet at random as it wanders. Default: 0.1. Range: 0 to 100."
            )
            .defineInRange("mobRevitalizeChancePerTick", 0.1, 0.0, 100.0);

    /**
     * DoubleValue in blocks, key mobTelepathyRange. 0 is in range, which leaves a call no room to
     * reach any ally.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_TELEPATHY_RANGE = BUILDER
            .comment(
                    "How far, in blocks, a mob holding Telepathy reaches when it calls for backup. A mob has",
                    "nobody to send a private message to, so instead the protection makes it summon nearby mobs",
                    "of its own kind onto whatever it just picked a fight with. Default: 24. Range: 0 to 128."
            )
            .defineInRange("mobTelepathyRange", 24.0, 0.0, 128.0);

    /**
     * IntValue cap per call, key mobTelepathyMaxAllies. 0 lets a call go out with nobody
     * answering; 64 is the upper bound.
     */
    public static final ForgeConfigSpec.IntValue MOB_TELEPATHY_MAX_ALLIES = BUILDER
            .comment(
                    "Most allies a single Telepathy call can pull in. Only mobs of the same entity type answer,",
                    "and only if they are not already fighting something. When the caller is a passive mob the",
                    "answer is narrowed further to allies that hold a Divine Protection, a Witch Factor or",
                    "magic, since an ordinary cow has no way to act on the call. Default: 6. Range: 0 to 64."
            )
            .defineInRange("mobTelepathyMaxAllies", 6, 0, 64);

    /**
     * IntValue in seconds, key mobTelepathyCooldownSeconds. It is separate from the player-side
     * telepathyCooldownSeconds, and its default is five times as long.
     */
    public static final ForgeConfigSpec.IntValue MOB_TELEPATHY_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Seconds before a mob holding Telepathy may call for backup again. Default: 15.",
                    "Range: 0 to 3600."
            )
            .defineInRange("mobTelepathyCooldownSeconds", 15, 0, 3600);

    /**
     * DoubleValue in blocks, key mobRidingAnimalsRange. The field name says JOCKEY while the key
     * says RidingAnimals; both refer to this one value.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_JOCKEY_RANGE = BUILDER
            .comment(
                    "How far, in blocks, a mob holding Riding Animals looks for a spider or chicken to ride.",
                    "This gives the mob the vanilla jockey behaviour: it steers its mount, and it climbs off",
                    "again once it drops below half health. Default: 12. Range: 0 to 64."
            )
            .defineInRange("mobRidingAnimalsRange", 12.0, 0.0, 64.0);

    /**
     * IntValue in seconds, key mobRidingAnimalsCooldownSeconds. Per the description, the search
     * itself is throttled by this value, so 0 gives no spacing between searches.
     */
    public static final ForgeConfigSpec.IntValue MOB_JOCKEY_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Seconds between attempts by a mob holding Riding Animals to find a mount. This also throttles",
                    "the search itself, so raising it costs less the more of these mobs are loaded. Default: 10.",
                    "Range: 0 to 3600."
            )
            .defineInRange("mobRidingAnimalsCooldownSeconds", 10, 0, 3600);

    /**
     * DoubleValue in blocks, key vegetationRadius. It sets where the growth multiplier above
     * applies; the 1 to 128 range keeps it from being switched off.
     */
    public static final ForgeConfigSpec.DoubleValue VEGETATION_RADIUS = BUILDER
            .comment(
                    "How close, in blocks, a Vegetation holder must be to a plant for the growth bonus to",
                    "apply. Default: 16. Range: 1 to 128."
            )
            .defineInRange("vegetationRadius", 16.0, 1.0, 128.0);

    /**
     * DoubleValue in blocks, key revitalizeRange. Its default of 6 is much shorter than the
     * 16-block ranges of the other player skills.
     */
    public static final ForgeConfigSpec.DoubleValue REVITALIZE_RANGE = BUILDER
            .comment(
                    "How far away, in blocks, Revitalize can reach to bone-meal what the holder is looking at.",
                    "Default: 6. Range: 1 to 64."
            )
            .defineInRange("revitalizeRange", 6.0, 1.0, 64.0);

    /**
     * IntValue in seconds, key revitalizeCooldownSeconds. Per the description, it starts only once
     * the bone meal succeeds, so missed attempts cost nothing.
     */
    public static final ForgeConfigSpec.IntValue REVITALIZE_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, on Revitalize. It only starts once the bone meal actually takes,",
                    "so aiming at bare stone does not burn the cooldown. Default: 10. Range: 0 to 3600."
            )
            .defineInRange("revitalizeCooldownSeconds", 10, 0, 3600);

    /**
     * DoubleValue in blocks, key arrowStrikingRange. The same distance is used both to find a new
     * target and to drop an existing lock.
     */
    public static final ForgeConfigSpec.DoubleValue ARROW_STRIKING_RANGE = BUILDER
            .comment(
                    "Arrow Striking: how far, in blocks, a holder's projectile scans for something to home",
                    "toward. It only locks onto a new target while nothing valid is already locked, and drops",
                    "a lock once the target leaves this range. Default: 24. Range: 1 to 128."
            )
            .defineInRange("arrowStrikingRange", 24.0, 1.0, 128.0);

    /**
     * DoubleValue fraction, key arrowStrikingTurnRate. Worked at 0.2, if applied each tick: the
     * remaining heading error shrinks by 0.8 per tick, so after 5 ticks 0.8^5 ≈ 33 percent
     * remains. At 1 nothing remains after one tick.
     */
    public static final ForgeConfigSpec.DoubleValue ARROW_STRIKING_TURN_RATE = BUILDER
            .comment(
                    "Arrow Striking: how sharply a projectile curves toward its target each tick, as the",
                    "fraction of the way it closes from its current heading to the ideal one. 1 snaps the",
                    "projectile dead at the target every tick, low values arc lazily and can be outrun.",
                    "Minya crystal shards use 0.3. Default: 0.2. Range: 0.01 to 1."
            )
            .defineInRange("arrowStrikingTurnRate", 0.2, 0.01, 1.0);

    /**
     * DoubleValue cosine, key arrowStrikingForwardDot. Worked: acos(0.3) ≈ 72.5 degrees either
     * side of the heading, a cone of about 145 degrees.
     */
    public static final ForgeConfigSpec.DoubleValue ARROW_STRIKING_FORWARD_DOT = BUILDER
            .comment(
                    "Arrow Striking: how far off its heading a target may sit before a projectile ignores it,",
                    "given as the cosine of the angle. 1 homes only at what is dead ahead, 0 allows a full 90",
                    "degrees to either side, and -1 lets projectiles turn around and chase things behind them.",
                    "Default: 0.3, roughly 72 degrees off centre. Range: -1 to 1."
            )
            .defineInRange("arrowStrikingForwardDot", 0.3, -1.0, 1.0);

    /**
     * Same id check, one default entry. It is independent of arrowEvasionExcludedProjectiles, so
     * an id listed here still counts for Arrow Evasion.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARROW_STRIKING_EXCLUDED = BUILDER
            .comment(
                    "Arrow Striking: projectile entity ids that never home, by id. Fishing bobbers are listed",
                    "by default because a bobber that chases fish and squid cannot be cast into open water."
            )
            .defineList("arrowStrikingExcludedProjectiles", List.of("minecraft:fishing_bobber"),
                    obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue in blocks, key arrowEvasionPointBlankDistance. 0 is in range, which leaves no
     * point-blank zone at all.
     */
    public static final ForgeConfigSpec.DoubleValue ARROW_EVASION_POINT_BLANK = BUILDER
            .comment(
                    "Arrow Evasion: how close, in blocks, a projectile must have been fired from for an Arrow",
                    "Evasion holder to be unable to dodge it. Measured from where the projectile was spawned",
                    "to where the holder stands when it lands, so backing away from an archer counts as",
                    "opening the distance. Anything shot from farther than this passes straight through them.",
                    "Default: 3. Range: 0 to 64."
            )
            .defineInRange("arrowEvasionPointBlankDistance", 3.0, 0.0, 64.0);

    /**
     * DoubleValue in blocks per tick of sideways speed, key arrowEvasionDashStrength. The default
     * 0.6 is 12 blocks a second at 20 ticks a second. 0 is the dodge-on-the-spot case.
     */
    public static final ForgeConfigSpec.DoubleValue ARROW_EVASION_DASH_STRENGTH = BUILDER
            .comment(
                    "Arrow Evasion: how hard the holder is flung sideways when they dodge, in blocks per tick",
                    "of added horizontal velocity. The dash runs perpendicular to the projectile's flight so",
                    "they visibly step out of the line of fire rather than being knocked backwards, and their",
                    "vertical motion is left alone so it never launches them. Set to 0 to dodge on the spot.",
                    "Default: 0.6. Range: 0 to 3."
            )
            .defineInRange("arrowEvasionDashStrength", 0.6, 0.0, 3.0);

    /**
     * Same id check, empty by default. An empty list passes the spec, and per the description it
     * is the default behaviour: nothing is excluded.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARROW_EVASION_EXCLUDED = BUILDER
            .comment(
                    "Arrow Evasion: projectile entity ids the holder can never dodge, by id. A holder always",
                    "gets hit by their own projectiles regardless of this list. Empty by default, so they",
                    "evade everything: add minecraft:potion here if you would rather splash potions thrown by",
                    "teammates still land on them."
            )
            .defineList("arrowEvasionExcludedProjectiles", List.of(),
                    obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * DoubleValue experience multiplier, key trainingExpMultiplier. The floor of 1 means it can
     * never reduce experience.
     */
    public static final ForgeConfigSpec.DoubleValue TRAINING_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier applied to all stat training experience a Divine Protection of Training holder",
                    "earns. Default: 2. Range: 1 to 100."
            )
            .defineInRange("trainingExpMultiplier", 2.0, 1.0, 100.0);

    /**
     * DoubleValue, key impartKnowledgeMultiplier. Per the description, it and
     * trainingExpMultiplier do not stack, so the default student gets 1.5 rather than 1.5 × 2 = 3.
     */
    public static final ForgeConfigSpec.DoubleValue IMPART_MULTIPLIER = BUILDER
            .comment(
                    "Training multiplier for a player who has been taught by Impart Knowledge. This does NOT",
                    "stack with trainingExpMultiplier: a holder of the protection is always exactly",
                    "trainingExpMultiplier and can never be taught, so nobody exceeds the 2x cap.",
                    "Default: 1.5. Range: 1 to 100."
            )
            .defineInRange("impartKnowledgeMultiplier", 1.5, 1.0, 100.0);

    /**
     * IntValue in seconds, key impartKnowledgeDurationSeconds. 600 is ten minutes, and 86400 is
     * one day.
     */
    public static final ForgeConfigSpec.IntValue IMPART_DURATION_SECONDS = BUILDER
            .comment(
                    "How long Impart Knowledge lasts, in seconds. Default: 600, i.e. ten minutes.",
                    "Range: 1 to 86400."
            )
            .defineInRange("impartKnowledgeDurationSeconds", 600, 1, 86400);

    /**
     * IntValue in seconds, key impartKnowledgeCooldownSeconds. At defaults it is twice the
     * duration, so a single tutor can keep a lesson running only half the time.
     */
    public static final ForgeConfigSpec.IntValue IMPART_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of Impart Knowledge. Default: 1200, i.e. twenty",
                    "minutes. Range: 0 to 86400."
            )
            .defineInRange("impartKnowledgeCooldownSeconds", 1200, 0, 86400);

    /**
     * DoubleValue in blocks, key impartKnowledgeRange. The minimum of 1 keeps a student reachable.
     */
    public static final ForgeConfigSpec.DoubleValue IMPART_RANGE = BUILDER
            .comment(
                    "How far away, in blocks, the student of Impart Knowledge may stand. The skill is taught to",
                    "the player being looked at, never to the user; a student who already holds Divine",
                    "Protection of Training is refused, since they are permanently at trainingExpMultiplier.",
                    "Default: 16. Range: 1 to 128."
            )
            .defineInRange("impartKnowledgeRange", 16.0, 1.0, 128.0);

    /**
     * DoubleValue maximum, key tutoringMaxMultiplier. Worked at the default 2: a tutor at half
     * proficiency in a stat gives 1 + (2 − 1) × 0.5 = 1.5 for that stat. Per the description, the
     * largest source among Training, Impart Knowledge and Tutoring applies.
     */
    public static final ForgeConfigSpec.DoubleValue TUTORING_MAX_MULTIPLIER = BUILDER
            .comment(
                    "Highest training multiplier Tutoring can grant. Unlike Impart Knowledge this is decided per",
                    "stat: the bonus scales linearly from 1 up to this value with the tutor's Proficiency in that",
                    "stat, so a tutor at maximum Proficiency in Combat hands out the full multiplier for Combat",
                    "while their untrained stats hand out almost nothing. Whichever of Training, Impart Knowledge",
                    "and Tutoring is largest is the one that applies; they never stack.",
                    "Default: 2. Range: 1 to 100."
            )
            .defineInRange("tutoringMaxMultiplier", 2.0, 1.0, 100.0);

    /**
     * IntValue in seconds, key tutoringDurationSeconds. Same default and range as Impart
     * Knowledge's duration.
     */
    public static final ForgeConfigSpec.IntValue TUTORING_DURATION_SECONDS = BUILDER
            .comment(
                    "How long Tutoring lasts, in seconds. The multipliers are locked in when the skill is used, so",
                    "a lesson keeps working even if the tutor logs out, and a tutor whose Proficiency later changes",
                    "does not alter a lesson already given.",
                    "Default: 600, i.e. ten minutes. Range: 1 to 86400."
            )
            .defineInRange("tutoringDurationSeconds", 600, 1, 86400);

    /**
     * IntValue in seconds, key tutoringCooldownSeconds. With the default 600-second lesson, the
     * tutor waits another 600 seconds after it ends before teaching again.
     */
    public static final ForgeConfigSpec.IntValue TUTORING_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of Tutoring. Default: 1200, i.e. twenty minutes.",
                    "Range: 0 to 86400."
            )
            .defineInRange("tutoringCooldownSeconds", 1200, 0, 86400);

    /**
     * DoubleValue in blocks, key tutoringRange. It matches the 1 to 128 bounds and 16 default of
     * Impart Knowledge's range.
     */
    public static final ForgeConfigSpec.DoubleValue TUTORING_RANGE = BUILDER
            .comment(
                    "How far away, in blocks, the student of Tutoring may stand. The lesson is given to the",
                    "player being looked at and never to the user. Default: 16. Range: 1 to 128."
            )
            .defineInRange("tutoringRange", 16.0, 1.0, 128.0);

    /**
     * IntValue in seconds, key initiativeMemorySeconds. It has the same default and range as the
     * Second Coming memory, but it is a separate key and can be tuned apart.
     */
    public static final ForgeConfigSpec.IntValue INITIATIVE_MEMORY_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, Divine Protection of Initiative remembers a fight. The holder negates",
                    "the very first hit taken and their own first strike back cannot be dodged by anything. Both",
                    "guarantees are single use and only come back once the holder has neither attacked nor been",
                    "attacked for this long. Default: 300, i.e. five minutes. Range: 1 to 86400."
            )
            .defineInRange("initiativeMemorySeconds", 300, 1, 86400);

    /**
     * IntValue levels, key celestialStatBonus, shared by Sun and Moon. Per the description,
     * holding both at the default gives a steady 25, never 50.
     */
    public static final ForgeConfigSpec.IntValue CELESTIAL_STAT_BONUS = BUILDER
            .comment(
                    "Stat levels Divine Protection of the Sun adds to every stat during the day, and Divine",
                    "Protection of the Moon adds to every stat during the night. Only one of the two is ever",
                    "active at a time, so holding both is a permanent bonus of this size rather than double it.",
                    "This bonus needs a day cycle, so it never applies in the Nether or the End. The effect",
                    "amplifier passives are unaffected by time or dimension and are always on.",
                    "Like every temporary stat it sits on top of the trained level and never touches the stored",
                    "stat, the level cap or training experience. Default: 25. Range: 0 to 1000."
            )
            .defineInRange("celestialStatBonus", 25, 0, 1000);

    /**
     * IntValue levels, key statMasteryBonus, shared by Unarmed Combat (Strength) and Weapon God
     * (Combat). Changing it changes both protections at once.
     */
    public static final ForgeConfigSpec.IntValue STAT_MASTERY_BONUS = BUILDER
            .comment(
                    "Stat levels Divine Protection of Unarmed Combat adds to Strength, and Divine Protection of",
                    "the Weapon God adds to Combat. Both also force that stat to maximum Capacity and Proficiency",
                    "while held. The bonus sits on top of the trained level and never touches the stored stat, the",
                    "level cap or training experience, so a holder can still train the stat to its cap and carry",
                    "this on top of it. Losing either protection rerolls the Capacity and Proficiency it was",
                    "holding at maximum. Default: 25. Range: 0 to 1000."
            )
            .defineInRange("statMasteryBonus", 25, 0, 1000);

    /**
     * IntValue levels, key fireplayStatBonus. Per the Shedding Blood entry, the two stack, so at
     * default maxima a burning holder at the lowest health gets 10 + 30 = 40 levels.
     */
    public static final ForgeConfigSpec.IntValue FIREPLAY_STAT_BONUS = BUILDER
            .comment(
                    "Temporary stat levels Divine Protection of Fireplay adds to Strength, Fortitude and Combat",
                    "while its holder is on fire. These are added on top of the trained level when the game",
                    "works out how strong a stat's effects are; they never touch the stored stat, the level",
                    "cap, or training experience, and they vanish the moment the fire goes out.",
                    "Default: 10. Range: 0 to 1000."
            )
            .defineInRange("fireplayStatBonus", 10, 0, 1000);

    /**
     * DoubleValue in blocks, key windReadingDetectRange. 0 is in range and turns the passive off;
     * the upper bound is 256.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_READING_DETECT_RANGE = BUILDER
            .comment(
                    "How far, in blocks, Divine Protection of Wind Reading feels displaced air. Everything inside",
                    "that radius is outlined in white for the holder, living or not: mobs, players, dropped items,",
                    "armour stands, boats and minecarts alike. It cannot be aimed and cannot be narrowed.",
                    "0 turns the passive off. Default: 32. Range: 0 to 256."
            )
            .defineInRange("windReadingDetectRange", 32.0, 0.0, 256.0);

    /**
     * IntValue in seconds, key windReadingDraftCooldownSeconds. It has its own value, separate
     * from draftsCooldownSeconds, though both default to 5.
     */
    public static final ForgeConfigSpec.IntValue WIND_READING_DRAFT_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of Wind Reading's Visualize Drafts. It reads the same",
                    "route Divine Protection of Drafts does and answers the same way when a place is sealed.",
                    "Default: 5. Range: 0 to 3600."
            )
            .defineInRange("windReadingDraftCooldownSeconds", 5, 0, 3600);

    /**
     * DoubleValue in blocks, key windReadingAskRange. Its default of 12 is shorter than the
     * 16-block ranges of the other aimed skills.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_READING_ASK_RANGE = BUILDER
            .comment(
                    "How far, in blocks, the Questioning skill can reach the player being looked at.",
                    "Default: 12. Range: 1 to 64."
            )
            .defineInRange("windReadingAskRange", 12.0, 1.0, 64.0);

    /**
     * IntValue in seconds, key windReadingAskCooldownSeconds. This cooldown is counted per
     * questioned player rather than per questioner. 300 seconds is five minutes.
     */
    public static final ForgeConfigSpec.IntValue WIND_READING_ASK_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, a player is left alone after being questioned before they can be",
                    "questioned again. Default: 300 (five minutes). Range: 0 to 86400."
            )
            .defineInRange("windReadingAskCooldownSeconds", 300, 0, 86400);

    /**
     * Same id check, one default entry. Players answer without being listed, so this list holds
     * only the extra creature types.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WIND_READING_ANSWERABLE = BUILDER
            .comment(
                    "Entity types, besides players, that are lucid enough to answer a Wind Reading question.",
                    "A listed creature cannot be shown a prompt, so it answers on a coin flip and the reply is",
                    "reported to the questioner on their action bar. The wind still judges that answer against",
                    "what the creature really is, so a villager can be caught lying by luck alone."
            )
            .defineList("windReadingAnswerableEntities", List.of("minecraft:villager"),
                    obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * IntValue in seconds, key windReadingVerdictSeconds. 15 seconds is 300 ticks; the minimum of
     * 1 keeps some outline visible.
     */
    public static final ForgeConfigSpec.IntValue WIND_READING_VERDICT_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, the questioned player is outlined green for a true answer or red for",
                    "a lie. Only the questioner sees it. Default: 15. Range: 1 to 600."
            )
            .defineInRange("windReadingVerdictSeconds", 15, 1, 600);

    /**
     * IntValue player count, key trisectionHolders. At 1 the protection wakes with its first
     * holder; at the default 3 it stays dormant for the first two.
     */
    public static final ForgeConfigSpec.IntValue TRISECTION_HOLDERS = BUILDER
            .comment(
                    "How many players must hold Divine Protection of Trisection before it wakes. Until the last",
                    "of them rolls it the protection is dormant: it is held in silence, never announced, never",
                    "listed, and does nothing. It cannot roll again once this many players hold it.",
                    "Default: 3. Range: 1 to 10."
            )
            .defineInRange("trisectionHolders", 3, 1, 10);

    /**
     * IntValue charges, key trisectionShareCharges, one pool for the whole circle. 0 is in range
     * and leaves no damage sharing at all.
     */
    public static final ForgeConfigSpec.IntValue TRISECTION_SHARE_CHARGES = BUILDER
            .comment(
                    "How many times the woken circle can split incoming damage between its members before the",
                    "link runs dry. Charges are shared by the whole circle, not held per player, and one comes",
                    "back every trisectionRechargeSeconds. Default: 5. Range: 0 to 100."
            )
            .defineInRange("trisectionShareCharges", 5, 0, 100);

    /**
     * IntValue in seconds per charge, key trisectionRechargeSeconds. Worked at defaults: 5 charges
     * × 300 seconds = 1500 seconds, the twenty-five minutes quoted. The minimum of 1 keeps the
     * time nonzero.
     */
    public static final ForgeConfigSpec.IntValue TRISECTION_RECHARGE_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, one spent Trisection charge takes to come back. They refill one at a",
                    "time, so an entirely drained circle needs this multiplied by trisectionShareCharges to be",
                    "whole again. Default: 300 (five minutes, so a full drain is twenty five). Range: 1 to 86400."
            )
            .defineInRange("trisectionRechargeSeconds", 300, 1, 86400);

    /**
     * DoubleValue multiple, key windRunningPeakMultiplier. Worked, all three at defaults: 1.5 × 2
     * × 2 = 6 times normal, not 1.5 + 2 + 2.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_RUNNING_PEAK_MULTIPLIER = BUILDER
            .comment(
                    "Top sprint speed Divine Protection of Wind Running builds toward, as a multiplier on normal",
                    "sprinting. It ramps in over the same window Swift Running uses, and its modifier is applied",
                    "separately from Swift Running's and Wind Evasion's, so holding several MULTIPLIES them",
                    "together. Default: 2. Range: 1 to 10."
            )
            .defineInRange("windRunningPeakMultiplier", 2.0, 1.0, 10.0);

    /**
     * DoubleValue in blocks, key windRunningPeakStepHeight. Worked: 2 + 2 + 2 = 6 blocks with all
     * three protections, matching the description.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_RUNNING_PEAK_STEP_HEIGHT = BUILDER
            .comment(
                    "How high, in blocks, Wind Running lets its holder step at full speed. This ADDS to the step",
                    "height of Swift Running and Wind Evasion rather than overriding it, so a holder of all",
                    "three steps six blocks at peak. Default: 2. Range: 0.6 to 10."
            )
            .defineInRange("windRunningPeakStepHeight", 2.0, 0.6, 10.0);

    /**
     * DoubleValue in blocks per tick, key windRunningDashStrength. The default 2 is 40 blocks a
     * second at 20 ticks a second, against Air Dash's 1.2.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_RUNNING_DASH_STRENGTH = BUILDER
            .comment(
                    "How hard the Wind Dash skill throws its user, in blocks per tick, along the direction they",
                    "are looking. Deliberately stronger than Air Dash, and unlike Air Dash it grants no Slow",
                    "Falling afterward, so the landing is the holder's problem. Default: 2. Range: 0.1 to 10."
            )
            .defineInRange("windRunningDashStrength", 2.0, 0.1, 10.0);

    /**
     * IntValue in seconds, key windRunningDashCooldownSeconds. It is triple Air Dash's default
     * cooldown and tuned separately.
     */
    public static final ForgeConfigSpec.IntValue WIND_RUNNING_DASH_COOLDOWN_SECONDS = BUILDER
            .comment("Cooldown, in seconds, between uses of Wind Dash. Default: 3. Range: 0 to 3600.")
            .defineInRange("windRunningDashCooldownSeconds", 3, 0, 3600);

    /**
     * IntValue in seconds, key draftsCooldownSeconds, for Detect Exit. 0 removes the wait.
     */
    public static final ForgeConfigSpec.IntValue DRAFTS_COOLDOWN_SECONDS = BUILDER
            .comment(
                    "Cooldown, in seconds, between uses of the Drafts protection's Detect Exit skill.",
                    "Default: 5. Range: 0 to 3600."
            )
            .defineInRange("draftsCooldownSeconds", 5, 0, 3600);

    /**
     * IntValue in blocks, key draftsSearchRange. This is an integer, unlike the decimal ranges
     * elsewhere. The floor of 16 keeps any search from being trivially short.
     */
    public static final ForgeConfigSpec.IntValue DRAFTS_SEARCH_RANGE = BUILDER
            .comment(
                    "How far, in blocks, Detect Exit searches for a walkable route to open sky before giving",
                    "up. Larger values reach exits from deeper caves but cost more to compute each use.",
                    "Default: 256. Range: 16 to 512."
            )
            .defineInRange("draftsSearchRange", 256, 16, 512);

    /**
     * IntValue in seconds, key draftsTrailSeconds. 10 seconds is 200 ticks, and the cap of 600 is
     * ten minutes.
     */
    public static final ForgeConfigSpec.IntValue DRAFTS_TRAIL_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, the Detect Exit particle trail stays visible. Default: 10.",
                    "Range: 1 to 600."
            )
            .defineInRange("draftsTrailSeconds", 10, 1, 600);

    /**
     * Same id check, 4 default ids, all of which also sit in the Divine pool. An empty list passes
     * the spec. Per the description, Sword Saint's single-holder rule does not depend on this
     * list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNIQUE_PROTECTIONS = BUILDER
            .comment(
                    "Which protections only one player in the world may hold at a time, by id. A protection",
                    "listed here is removed from the rolling pool once somebody owns it, is taken from the",
                    "previous holder when granted to someone new, and is released back to the pool when its",
                    "holder dies in hardcore. Any protection may be listed; leave the list empty to let every",
                    "protection be held by any number of players. Divine Protection of the Sword Saint is the",
                    "one exception and is ALWAYS single-holder whether or not it appears here, because it",
                    "passes itself to another living player rather than returning to the pool."
            )
            .defineList("uniqueProtections", List.of(
                    "hahueuh:death_god", "hahueuh:sorcery", "hahueuh:usurpation", "hahueuh:od_lagna"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Same id check, 9 default ids. Per the description, these four lists together are the pool,
     * so an id in no pool list never rolls even if it is registered.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> POOL_COMMON = BUILDER
            .comment(
                    "Which protections sit in the Common tier, by id (e.g. \"hahueuh:example_protection\").",
                    "These four lists ARE the rolling pool: a protection only rolls if it is listed here or",
                    "in another tier's list. Delete an id from every list to remove it from the game's rolls",
                    "entirely, or move it between lists to change how rare it is. An id that is listed but",
                    "not registered by the mod is ignored."
            )
            .defineList("commonProtections", List.of(
                    "hahueuh:riding_animals", "hahueuh:lightning_cloud", "hahueuh:roasted_food",
                    "hahueuh:telepathy", "hahueuh:salt_reasoning", "hahueuh:sandplay",
                    "hahueuh:gardening", "hahueuh:fog", "hahueuh:riding_vehicles"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Same id check, 21 default ids, including all six affinities and the four sky protections.
     * Most Rare entries go untouched by the mob exclusion list; drafts is the one listed there.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> POOL_RARE = BUILDER
            .comment("Which protections sit in the Rare tier, by id. See commonProtections.")
            .defineList("rareProtections", List.of(
                    "hahueuh:judgement", "hahueuh:flavor_king", "hahueuh:lakes", "hahueuh:swift_running",
                    "hahueuh:training", "hahueuh:arrow_striking", "hahueuh:arrow_evasion",
                    "hahueuh:vegetation", "hahueuh:detoxification", "hahueuh:instruction",
                    "hahueuh:teary_skies", "hahueuh:blue_skies", "hahueuh:night_skies", "hahueuh:new_skies",
                    "hahueuh:drafts",
                    "hahueuh:affinity_fire", "hahueuh:affinity_water", "hahueuh:affinity_earth",
                    "hahueuh:affinity_wind", "hahueuh:affinity_yin", "hahueuh:affinity_yang"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Same id check, 17 default ids. Gathering_spirits, sun and moon sit here and are also on the
     * Od-Lagna earn block list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> POOL_LEGENDARY = BUILDER
            .comment("Which protections sit in the Legendary tier, by id. See commonProtections.")
            .defineList("legendaryProtections", List.of(
                    "hahueuh:clouds", "hahueuh:fireplay", "hahueuh:air_dashing",
                    "hahueuh:gathering_spirits", "hahueuh:shedding_blood", "hahueuh:unarmed_combat",
                    "hahueuh:weapon_god", "hahueuh:sun", "hahueuh:moon", "hahueuh:initiative",
                    "hahueuh:second_coming", "hahueuh:first_sight", "hahueuh:anti_malignance",
                    "hahueuh:handling", "hahueuh:sunburn", "hahueuh:wind_evasion", "hahueuh:wind_running"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Same id check, 8 default ids. Sword_saint, phoenix, trisection and wind_reading are not in
     * the default unique list, unlike the other four.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> POOL_DIVINE = BUILDER
            .comment("Which protections sit in the Divine tier, by id. See commonProtections.")
            .defineList("divineProtections", List.of(
                    "hahueuh:sword_saint", "hahueuh:sorcery", "hahueuh:usurpation",
                    "hahueuh:death_god", "hahueuh:phoenix", "hahueuh:od_lagna", "hahueuh:trisection",
                    "hahueuh:wind_reading"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Built only after every field above is initialized, so each define is included. Any value
     * defined on BUILDER after this line would be left out of the spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * An empty private constructor, so no instance can be made; all access goes through the static
     * fields.
     */
    private ConfigDivineProtection() {
    }
}
