/*
 * Defines the spirit tuning options as one Forge config spec: a single static builder collects
 * every value in declaration order, each created through a comment call followed by defineInRange
 * or defineList, and SPEC is built from that builder at the end. Static initializers run top to
 * bottom, so the builder has to exist before the first define, and SPEC has to come after the last
 * one; a value declared below SPEC would not be part of the built spec. Each value is checked on
 * its own against constant bounds, and no check ties related values to each other.
 */
package net.talvito.hahueuh;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static config handles, with no push or pop, so every key sits at the root of the spec
 * and appears in the file in the order declared here.
 */
public final class ConfigSpirit {
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private ConfigSpirit() {
    }

    /**
     * Shared by every field initializer below and by SPEC; it must stay the first static field,
     * because the field initializers run in textual order.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();


    /** Mana capacity multiplier per spirit grade, applied to the spirit's max health
     *  rather than to mobManaPerHealth. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_MANA_PER_HEALTH_LESSER =
            BUILDER.comment("Mana capacity multiplier for a lesser spirit, applied to its max health instead of",
                            "mobManaPerHealth. Spirits are vessels of mana first, so they hold far more than an",
                            "ordinary magic-using mob of the same size. Default: 5. Range: 0.01 to 10000.")
                    .defineInRange("spiritManaPerHealthLesser", 5.0, 0.01, 10000.0);

    /**
     * Second step of the grade ladder, which rises 5, 10, 15, 20 and then 30 for named spirits. At
     * 150 health the default gives 1500 capacity, against 750 for a lesser spirit.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_MANA_PER_HEALTH_QUASI =
            BUILDER.comment("Mana capacity multiplier for a quasi spirit. Default: 10. Range: 0.01 to 10000.")
                    .defineInRange("spiritManaPerHealthQuasi", 10.0, 0.01, 10000.0);

    /**
     * At 150 health the default of 15 gives 2250 capacity. The minimum of 0.01 keeps the
     * multiplier above zero.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_MANA_PER_HEALTH_NORMAL =
            BUILDER.comment("Mana capacity multiplier for a normal spirit. Default: 15. Range: 0.01 to 10000.")
                    .defineInRange("spiritManaPerHealthNormal", 15.0, 0.01, 10000.0);

    /**
     * At 150 health the default of 20 gives 3000 capacity, two thirds of the named figure of 4500.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_MANA_PER_HEALTH_GREAT =
            BUILDER.comment("Mana capacity multiplier for a great spirit. Default: 20. Range: 0.01 to 10000.")
                    .defineInRange("spiritManaPerHealthGreat", 20.0, 0.01, 10000.0);

    /** Named spirits such as Puck and Beatrice get a far larger multiplier. At 150 health the
     *  default factor of 30 leaves them about 4500 mana of their own, so their poor efficiency
     *  still has something real to spend. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_MANA_PER_HEALTH_NAMED =
            BUILDER.comment("Mana capacity multiplier for a named spirit such as Beatrice or Puck. At 150 health",
                            "and the default 30 that is 4500 capacity, charging to 6750 at the 150%% ceiling --",
                            "enough to fund high-tier spells even on a deliberately poor efficiency gate.",
                            "Default: 30. Range: 0.01 to 10000.")
                    .defineInRange("spiritManaPerHealthNamed", 30.0, 0.01, 10000.0);

    /** Puck can draw the cold out of the air and into himself, receiving mana under the
     *  normal charge rules. 0 turns the environment-siphon off entirely. */
    public static final ForgeConfigSpec.DoubleValue PUCK_ENVIRONMENT_SIPHON_PERCENT =
            BUILDER.comment("Percent of the normal mana charge rate Puck draws when set to siphon from the environment.",
                            "He takes the heat out of the air rather than the ambient mana of the chunk, so this costs",
                            "his contractor nothing but freezes the ground around him and does not work anywhere already",
                            "at or below freezing. Default: 35. Range: 0 to 1000.")
                    .defineInRange("puckEnvironmentSiphonPercent", 35.0, 0.0, 1000.0);

    /** Radius, in blocks, of the freeze Puck lays down while draining from the environment.
     *  0 disables the freezing without touching the siphon. */
    public static final ForgeConfigSpec.IntValue PUCK_FREEZE_RADIUS =
            BUILDER.comment("How far, in blocks, the frost spreads while Puck siphons from the environment.",
                            "0 disables the freezing entirely. Default: 4. Range: 0 to 32.")
                    .defineInRange("puckFreezeRadius", 4, 0, 32);

    /** Converting a block to ice requires rezeroBlockDestruction. Off, Puck may still ice
     *  over water and lay snow on open ground, since neither overwrites a solid block. */
    public static final ForgeConfigSpec.IntValue PUCK_FREEZE_ATTEMPTS =
            BUILDER.comment("How many blocks Puck tries to freeze each second while siphoning from the environment.",
                            "Most attempts land on air or on something he cannot touch, so raising this thickens the",
                            "frost. Default: 3. Range: 0 to 64.")
                    .defineInRange("puckFreezeAttempts", 3, 0, 64);

    /**
     * The validator accepts an element only if it is a String that the ResourceLocation parse call
     * returns non-null for. It does not tell a tag from a block id, and it does not check that
     * either exists, so a misspelt but well-formed id passes. The default list has eight entries.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PUCK_FREEZABLE_BLOCKS =
            BUILDER.comment("Blocks Puck may convert to snow, packed ice or blue ice while siphoning from the",
                            "environment. Accepts block tags and plain block ids alike. This only applies when the",
                            "rezeroBlockDestruction game rule is on; with it off he still ices over water and lays snow",
                            "on open ground, but never replaces a solid block.")
                    .defineList("puckFreezableBlocks",
                            List.of("minecraft:dirt", "minecraft:sand", "minecraft:terracotta",
                                    "minecraft:base_stone_overworld", "minecraft:logs", "minecraft:leaves",
                                    "minecraft:snow", "minecraft:ice"),
                            o -> o instanceof String s && ResourceLocation.m_135820_(s) != null);

    /** Puck casts fast but expensively: a high Output percentage and a low Efficiency one.
     *  Pushing Output above Efficiency makes a spirit fast and expensive; the reverse makes
     *  it slow and cheap. */
    public static final ForgeConfigSpec.IntValue PUCK_GATE_OUTPUT_PERCENT =
            BUILDER.comment("Percentage of the maximum gate Output that Puck casts at. Output is cast speed, so a high",
                            "value means his spells land almost instantly. Default: 95. Range: 1 to 100.")
                    .defineInRange("puckGateOutputPercent", 95, 1, 100);

    /**
     * With Output at 95 and Efficiency at 15, Output sits 80 points above Efficiency, which the
     * class comment above pairs with fast but expensive casting. The range starts at 1, so neither
     * percentage can reach zero.
     */
    public static final ForgeConfigSpec.IntValue PUCK_GATE_EFFICIENCY_PERCENT =
            BUILDER.comment("Percentage of the maximum gate Efficiency that Puck casts at. Efficiency lowers mana cost,",
                            "so a low value means his spells are expensive despite being fast.",
                            "Default: 15. Range: 1 to 100.")
                    .defineInRange("puckGateEfficiencyPercent", 15, 1, 100);

    /**
     * Ten points below Puck's default Output of 95, on the same 1 to 100 scale.
     */
    public static final ForgeConfigSpec.IntValue BEATRICE_GATE_OUTPUT_PERCENT =
            BUILDER.comment("Percentage of the maximum gate Output that Beatrice casts at. Default: 90. Range: 1 to 100.")
                    .defineInRange("beatriceGateOutputPercent", 90, 1, 100);

    /**
     * At the default of 10, Beatrice's Output leads her Efficiency by 80 points, the same gap as
     * Puck's (95 against 15). Both sit at a lower level than his.
     */
    public static final ForgeConfigSpec.IntValue BEATRICE_GATE_EFFICIENCY_PERCENT =
            BUILDER.comment("Percentage of the maximum gate Efficiency that Beatrice casts at.",
                            "Default: 10. Range: 1 to 100.")
                    .defineInRange("beatriceGateEfficiencyPercent", 10, 1, 100);

    /** A contracted spirit has a mana pool of its own. When the contractor is within this
     *  radius of the spirit, that spirit lends its reserve to the contractor's casting;
     *  outside it the caster is on their own mana and Od. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_SHARED_POOL_RADIUS =
            BUILDER.comment("How close a contracted spirit must be, in blocks, to lend its mana pool to its",
                            "contractor's casting. Outside this the caster is on their own mana and Od. A spirit in",
                            "an unloaded chunk can never assist regardless of this value.",
                            "Default: 16. Range: 1 to 256.")
                    .defineInRange("spiritSharedPoolRadius", 16.0, 1.0, 256.0);

    /**
     * Because affinity is read as a share of this cap, at the default of 10 the high band's 80%
     * starts at 8, and the middle band's 35% falls at 3.5.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_AFFINITY_MAX =
            BUILDER.comment("Highest Spirit Affinity a player can roll (rolled 1 to this). Affinity is hidden and",
                            "judged as a PERCENTAGE of this cap, so raising the cap does not itself change odds.",
                            "Default: 10. Range: 1 to 1000.")
                    .defineInRange("spiritAffinityMax", 10, 1, 1000);

    /**
     * In minutes; 1440 is a full day, and 0 removes the cooldown.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_COMMUNE_COOLDOWN_MINUTES =
            BUILDER.comment("Cooldown on Spirit Commune, in minutes. Default: 10. Range: 0 to 1440.")
                    .defineInRange("spiritCommuneCooldownMinutes", 10, 0, 1440);


    /** What a Temporary Contract costs, and lasts. Temporary spirits grant their schools too,
     *  but only for this long. */
    public static final ForgeConfigSpec.IntValue TEMP_CONTRACT_MANA_COST =
            BUILDER.comment("Total raw mana a Temporary Contract costs (before Efficiency scaling). The spell ignores",
                            "Gate Output entirely, so any gate can cast it — only the mana matters.",
                            "Default: 150. Range: 0 to 1000000.")
                    .defineInRange("temporaryContractManaCost", 150, 0, 1000000);

    /**
     * Can be 0, which removes the wait. The duration below cannot be 0, because its floor is 1.
     */
    public static final ForgeConfigSpec.IntValue TEMP_CONTRACT_COOLDOWN_MINUTES =
            BUILDER.comment("Cooldown on Temporary Contract, in minutes. Default: 5. Range: 0 to 1440.")
                    .defineInRange("temporaryContractCooldownMinutes", 5, 0, 1440);

    /**
     * The floor of 1 means a successful temporary contract always lasts at least a minute. At the
     * defaults, the 3 minute duration is shorter than the 5 minute cooldown.
     */
    public static final ForgeConfigSpec.IntValue TEMP_CONTRACT_DURATION_MINUTES =
            BUILDER.comment("How long spirits from a Temporary Contract stay with the player, in minutes. They need no",
                            "anchor for this time: their mana pools stack onto yours and they grant their school.",
                            "Default: 3. Range: 1 to 1440.")
                    .defineInRange("temporaryContractDurationMinutes", 3, 1, 1440);


    /**
     * The floor of 1 guarantees at least one attempt. On the linear scale described, halfway up
     * the affinity cap gives 1 + 0.5 × (5 − 1) = 3 attempts at the defaults. Nothing here keeps
     * this at or below the maximum.
     */
    public static final ForgeConfigSpec.IntValue TEMP_CONTRACT_ROLLS_MIN =
            BUILDER.comment("Contract attempts a Temporary Contract makes at zero Spirit Affinity. The roll count",
                            "scales linearly from this up to temporaryContractRollsMax at maximum affinity.",
                            "Default: 1. Range: 1 to 100.")
                    .defineInRange("temporaryContractRollsMin", 1, 1, 100);

    /**
     * Checked separately from the minimum, so the spec itself allows a maximum lower than the
     * minimum.
     */
    public static final ForgeConfigSpec.IntValue TEMP_CONTRACT_ROLLS_MAX =
            BUILDER.comment("Contract attempts a Temporary Contract makes at maximum Spirit Affinity. Every attempt",
                            "that succeeds grants its own temporary spirit. Default: 5. Range: 1 to 100.")
                    .defineInRange("temporaryContractRollsMax", 5, 1, 100);

    /** A flat addition of percentage points to every roll a temporary contract makes,
     *  rather than another multiplier, so affinity still decides who succeeds. */
    public static final ForgeConfigSpec.DoubleValue TEMP_CONTRACT_BONUS_CHANCE =
            BUILDER.comment("Percentage points added to each Temporary Contract roll's success chance over a",
                            "permanent commune, because the bond is fleeting. Temporary rolls also ignore the",
                            "soft-cap crowding penalty entirely. Default: 5. Range: 0 to 100.")
                    .defineInRange("temporaryContractBonusChance", 5.0, 0.0, 100.0);

    /** Anchors for the three affinity bands. Final chance is interpolated inside each band,
     *  then multiplied by the miasma and low-mana conditions. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_HIGH_MIN =
            BUILDER.comment("Success chance at the bottom of the high affinity band (80%+ of the cap).",
                            "Default: 75. Range: 0 to 100.")
                    .defineInRange("spiritCommuneHighAffinityMin", 75.0, 0.0, 100.0);

    /**
     * With the defaults, the high band spans 75 to 90, a 15 point climb from its bottom to full
     * affinity.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_HIGH_MAX =
            BUILDER.comment("Success chance at full affinity. Default: 90. Range: 0 to 100.")
                    .defineInRange("spiritCommuneHighAffinityMax", 90.0, 0.0, 100.0);

    /**
     * The middle band spans 30 to 40 at the defaults. Its top, 40, sits well under the high band's
     * bottom of 75, so there is a jump at the 80% mark.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_MID_MIN =
            BUILDER.comment("Success chance at the bottom of the middle band (35%+ of the cap).",
                            "Default: 30. Range: 0 to 100.")
                    .defineInRange("spiritCommuneMidAffinityMin", 30.0, 0.0, 100.0);

    /**
     * Validated only against 0 to 100, not against the middle band's minimum or the high band's
     * minimum.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_MID_MAX =
            BUILDER.comment("Success chance at the top of the middle band. Default: 40. Range: 0 to 100.")
                    .defineInRange("spiritCommuneMidAffinityMax", 40.0, 0.0, 100.0);

    /**
     * At the default of 1, this is 30 times lower than the bottom of the middle band.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_LOW =
            BUILDER.comment("Success chance below the middle band. Deliberately near-hopeless: without affinity",
                            "a player essentially cannot contract spirits. Default: 1. Range: 0 to 100.")
                    .defineInRange("spiritCommuneLowAffinity", 1.0, 0.0, 100.0);

    /** Multipliers on Spirit Commune success for bad ambient conditions, applied regardless
     *  of which element is attempted. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_MIASMA_PENALTY =
            BUILDER.comment("Multiplier applied when the chunk holds any miasma. Default: 0.35. Range: 0 to 1.")
                    .defineInRange("spiritCommuneMiasmaPenalty", 0.35, 0.0, 1.0);

    /**
     * Stacks with the miasma multiplier by multiplication. Both at their defaults give 0.35 × 0.5
     * = 0.175, so a 90% chance falls to 15.75%.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_LOW_MANA_PENALTY =
            BUILDER.comment("Multiplier applied when the chunk's ambient mana is below half its cap.",
                            "Default: 0.5. Range: 0 to 1.")
                    .defineInRange("spiritCommuneLowManaPenalty", 0.5, 0.0, 1.0);

    /**
     * An int in raw mana. 0 makes each attempt free, and the cost is charged whether the attempt
     * succeeds or fails.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_COMMUNE_MANA_COST =
            BUILDER.comment("Total raw mana each Spirit Commune attempt costs, success or not (before Efficiency",
                            "scaling). Spent through the normal casting system, so Od covers any shortfall.",
                            "Default: 100. Range: 0 to 1000000.")
                    .defineInRange("spiritCommuneManaCost", 100, 0, 1000000);

    /**
     * The floor of 1 keeps the draw rate positive. The upper bound, 100000000, is far above the
     * default of 3.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_COMMUNE_MANA_PER_TICK =
            BUILDER.comment("Spirit Commune: mana-per-tick draw rate, compared against Gate Output to decide cast",
                            "speed and strain (see castFailRatio in magic_main). Default: 3.",
                            "Range: 1 to 100000000.")
                    .defineInRange("spiritCommuneManaPerTick", 3, 1, 100000000);


    /**
     * On the linear scale described, with the defaults (1 spirit at affinity 1, 6 at affinity 10),
     * affinity 5 sits at 1 + 4 × 5/9, about 3.2 spirits.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_COMMUNE_SOFT_CAP =
            BUILDER.comment("How many spirits a player at MAXIMUM Spirit Affinity may hold before commune success",
                            "starts decaying. The cap scales linearly with affinity: 1 spirit at affinity 1, this",
                            "value at the affinity cap. Holding more than the soft cap does not block a contract, it",
                            "just makes each further one less likely (see spiritCommuneSoftCapDecay).",
                            "Default: 6. Range: 1 to 1000.")
                    .defineInRange("spiritCommuneSoftCap", 6, 1, 1000);

    /** Percentage POINTS, not a multiplier on what is left: multipliers never reach zero, so
     *  the ceiling on held spirits would never appear. 0 disables the limit outright. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_SOFT_CAP_DECAY =
            BUILDER.comment("Percentage POINTS of commune success subtracted per spirit held beyond the soft cap.",
                            "Taken off the final chance, so the ceiling falls out of how good that chance was: at",
                            "maximum affinity (90%%) five deductions of 20 exhaust it, giving a hard ceiling of about",
                            "11 spirits, while a player on the 1%% low-affinity rate is stopped by the first one.",
                            "Default: 20. Range: 0 to 100.")
                    .defineInRange("spiritCommuneSoftCapDecay", 20.0, 0.0, 100.0);

    /** Most spirits are drawn to magic the caster already has a gate for, but it is not forced. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_OWNED_SCHOOL_CHANCE =
            BUILDER.comment("Percent chance the spirit that answers shares an element the caster already",
                            "commands. Spirits are drawn to a familiar gate, so an unrelated element is rare",
                            "but not impossible. Default: 90. Range: 0 to 100.")
                    .defineInRange("spiritCommuneOwnedSchoolChance", 90.0, 0.0, 100.0);

    /** Relative weight of each grade being drawn by a Spirit Commune. These are weights, not
     *  percentages: doubling one doubles its share. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_RATE_LESSER =
            BUILDER.comment("Relative weight of a lesser spirit answering. Default: 54. Range: 0 to 1000.")
                    .defineInRange("spiritCommuneRateLesser", 54.0, 0.0, 1000.0);

    /**
     * The four default weights total 90, so a weight of 25 is about 27.8% of draws before any
     * affinity adjustment, against 60% for lesser (54 / 90).
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_RATE_QUASI =
            BUILDER.comment("Relative weight of a quasi spirit. Default: 25. Range: 0 to 1000.")
                    .defineInRange("spiritCommuneRateQuasi", 25.0, 0.0, 1000.0);

    /**
     * 10 out of the 90 total default weight, about 11.1% of draws.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_RATE_NORMAL =
            BUILDER.comment("Relative weight of a normal spirit. Default: 10. Range: 0 to 1000.")
                    .defineInRange("spiritCommuneRateNormal", 10.0, 0.0, 1000.0);

    /**
     * 1 out of the 90 total default weight, about 1.1% of draws before the affinity nudge. Setting
     * every weight to 0 is within range, since each weight is checked alone.
     */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMMUNE_RATE_GREAT =
            BUILDER.comment("Relative weight of a great spirit; high affinity nudges this up at roll time.",
                            "Default: 1. Range: 0 to 1000.")
                    .defineInRange("spiritCommuneRateGreat", 1.0, 0.0, 1000.0);


    /**
     * The default of 250 matches spiritPoolLesser, in line with the pool comment's rule that a
     * grade holds as much mana as it may grant. At 0, no spell with a positive cost qualifies.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_SPELL_CAP_LESSER =
            BUILDER.comment("Highest total mana cost of a spell a LESSER spirit can grant its contractor.",
                            "Spirits only teach what they can carry, so grade gates the spell list.",
                            "Default: 250. Range: 0 to 1000000.")
                    .defineInRange("spiritSpellCapLesser", 250, 0, 1000000);

    /**
     * The default of 500 matches spiritPoolQuasi and doubles the lesser cap.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_SPELL_CAP_QUASI =
            BUILDER.comment("Spell cost ceiling granted by a quasi spirit. Default: 500. Range: 0 to 1000000.")
                    .defineInRange("spiritSpellCapQuasi", 500, 0, 1000000);

    /**
     * The default of 750 matches spiritPoolNormal. Caps rise by 250 per grade up to this one.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_SPELL_CAP_NORMAL =
            BUILDER.comment("Spell cost ceiling granted by a normal spirit. Default: 750. Range: 0 to 1000000.")
                    .defineInRange("spiritSpellCapNormal", 750, 0, 1000000);

    /**
     * The default of 1500 is double the normal cap, and matches spiritPoolGreat.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_SPELL_CAP_GREAT =
            BUILDER.comment("Spell cost ceiling granted by a great or NAMED spirit. Set high enough to cover",
                            "every spell, but kept configurable so it can be tightened.",
                            "Default: 1500. Range: 0 to 1000000.")
                    .defineInRange("spiritSpellCapGreat", 1500, 0, 1000000);


    /** Spirits grow the more they are used, moving into higher grades at these levels. */
    public static final ForgeConfigSpec.IntValue SPIRIT_LEVEL_MAX =
            BUILDER.comment("Highest level a spirit can reach. Default: 100. Range: 1 to 10000.")
                    .defineInRange("spiritLevelMax", 100, 1, 10000);

    /**
     * Grade thresholds default to 15, 40 and 80, all under the level maximum of 100. Each one is
     * range-checked alone, so keeping them in ascending order and below spiritLevelMax is up to
     * whoever sets them.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_LEVEL_QUASI =
            BUILDER.comment("Level at which a lesser spirit becomes quasi. Spirits grow into higher grades, so",
                            "a lesser spirit kept and used long enough eventually becomes a great one.",
                            "Default: 15. Range: 1 to 10000.")
                    .defineInRange("spiritLevelQuasi", 15, 1, 10000);

    /**
     * At the defaults, a quasi spirit stays quasi for 25 levels, from 15 to 39.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_LEVEL_NORMAL =
            BUILDER.comment("Level at which a quasi spirit becomes normal. Default: 40. Range: 1 to 10000.")
                    .defineInRange("spiritLevelNormal", 40, 1, 10000);

    /**
     * At the defaults, a great spirit has 21 levels left, from 80 to the maximum of 100.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_LEVEL_GREAT =
            BUILDER.comment("Level at which a normal spirit becomes great. Default: 80. Range: 1 to 10000.")
                    .defineInRange("spiritLevelGreat", 80, 1, 10000);


    /** Each grade carries a set share of its school's gate, as a percentage of the gate caps.
     *  Carried spirits of the same school add their shares together. */
    public static final ForgeConfigSpec.IntValue SPIRIT_GATE_PERCENT_LESSER =
            BUILDER.comment("A lesser spirit's Output and Efficiency, as a percentage of gateOutputMax and",
                            "gateEfficiencyMax. The result is rounded DOWN and floored at 1, so at the default caps",
                            "of 10 this gives 2 of each. Carried spirits of the same school add their shares",
                            "together, so this is the per-spirit contribution rather than a ceiling.",
                            "Default: 20. Range: 1 to 100.")
                    .defineInRange("spiritGatePercentLesser", 20, 1, 100);

    /**
     * Because the shares add up, two quasi spirits of one school give 4 + 4 = 8 of each at the
     * default caps. If the caps are 20 instead, a single quasi spirit gives 8.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_GATE_PERCENT_QUASI =
            BUILDER.comment("A quasi spirit's Output and Efficiency as a percentage of the gate caps.",
                            "Default: 40 (4 of each at the default caps). Range: 1 to 100.")
                    .defineInRange("spiritGatePercentQuasi", 40, 1, 100);

    /**
     * With caps of 20, 65% gives 13 exactly. The floor at 1 matters only for small products; at 1%
     * of a cap of 10, the 0.1 rounds down to 0 and is lifted back to 1.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_GATE_PERCENT_NORMAL =
            BUILDER.comment("A normal spirit's Output and Efficiency as a percentage of the gate caps.",
                            "Default: 65 (6 of each at the default caps, since the result is rounded down).",
                            "Range: 1 to 100.")
                    .defineInRange("spiritGatePercentNormal", 65, 1, 100);

    /**
     * With a cap of 10, the step from normal (6) to great (8) is 2, though the percentages differ
     * by 20 points, because both results are rounded down.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_GATE_PERCENT_GREAT =
            BUILDER.comment("A great spirit's Output and Efficiency as a percentage of the gate caps.",
                            "Default: 85 (8 of each at the default caps, since the result is rounded down).",
                            "Range: 1 to 100.")
                    .defineInRange("spiritGatePercentGreat", 85, 1, 100);


    /** Each contracted spirit's mana pool ISN'T derived from health the way mobs are --
     *  they're pure spirits with no physical body to speak of, so each grade has a flat
     *  base pool instead. */
    public static final ForgeConfigSpec.IntValue SPIRIT_POOL_LESSER =
            BUILDER.comment("Mana pool a single contracted lesser spirit contributes. Elemental spirits have no",
                            "body, so their pool is a flat figure per rank rather than health-derived. Kept in step",
                            "with spiritSpellCapLesser so a grade holds as much mana as the spells it may grant.",
                            "Default: 250. Range: 1 to 1000000.")
                    .defineInRange("spiritPoolLesser", 250, 1, 1000000);

    /**
     * Twice the lesser pool at the defaults. The floor of 1 keeps every grade's pool positive.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_POOL_QUASI =
            BUILDER.comment("Mana pool a single contracted quasi spirit contributes. Default: 500. Range: 1 to 1000000.")
                    .defineInRange("spiritPoolQuasi", 500, 1, 1000000);

    /**
     * At the defaults, three lesser pools (3 × 250) equal one normal pool of 750.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_POOL_NORMAL =
            BUILDER.comment("Mana pool a single contracted normal spirit contributes. Default: 750. Range: 1 to 1000000.")
                    .defineInRange("spiritPoolNormal", 750, 1, 1000000);

    /**
     * The default of 1500 equals the great spell cap and is double the normal pool.
     */
    public static final ForgeConfigSpec.IntValue SPIRIT_POOL_GREAT =
            BUILDER.comment("Mana pool a single contracted great spirit contributes. Default: 1500. Range: 1 to 1000000.")
                    .defineInRange("spiritPoolGreat", 1500, 1, 1000000);


    /** A contracted spirit's charge rate, as a percentage of the normal one. Spirits cannot
     *  harvest mana from the atmosphere: they feed off their contractor instead, and only while
     *  that player permits it. So this applies to EVERY spirit, not Beatrice alone. */
    public static final ForgeConfigSpec.DoubleValue SPIRIT_SIPHON_PERCENT = BUILDER
            .comment("Percent of the normal mana charge rate a contracted spirit siphons from its user.",
                    "Spirits cannot draw mana from the atmosphere the way gate-bearers do — they feed off",
                    "their contractor instead, and only while that player permits it. Applies to spirits in",
                    "general, not just Beatrice. Default: 50. Range: 0 to 1000.")
            .defineInRange("spiritSiphonPercent", 50.0, 0.0, 1000.0);

    /**
     * Built once, from everything defined above. It is package-private, so only code in this
     * package can reach the spec object itself; the value handles are public.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

}
