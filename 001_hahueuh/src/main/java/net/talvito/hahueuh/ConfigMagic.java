package net.talvito.hahueuh;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holder of the magic settings: the gate, mana charging, spell tiers, mob magic and the starting
 * magic roll. Each field is a handle into the loaded config, read with get() on every use. The
 * string passed to define is the key stored in the file.
 */
public final class ConfigMagic {

    /**
     * Every value below registers itself on this one builder as its static initialiser runs, in
     * textual order, so this field must stay above all of them.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ---- the gate ----

    /**
     * Spirit gate shares are percentages of this cap, so at the default of 10 a great spirit's 85%
     * gives 8.
     */
    public static final ForgeConfigSpec.IntValue GATE_OUTPUT_MAX = BUILDER
            .comment(
                    "Highest Gate Output anyone can have. Output is cast speed: a spell draws its mana per tick",
                    "against it. Rolled gates land between 1 and this, and Sorcery sets a gate to it.",
                    "Default: 10. Range: 1 to 1000."
            )
            .defineInRange("gateOutputMax", 10, 1, 1000);

    public static final ForgeConfigSpec.IntValue GATE_EFFICIENCY_MAX = BUILDER
            .comment(
                    "Highest Gate Efficiency anyone can have. Efficiency lowers what a spell costs. Rolled gates",
                    "land between 1 and this, and Sorcery sets a gate to it. Default: 10. Range: 1 to 1000."
            )
            .defineInRange("gateEfficiencyMax", 10, 1, 1000);

    // ---- mana ----

    /**
     * Percent of capacity regained each second, by mobs, anchors and temporary spirits alike.
     * Capacity 200 at the default 5 gives 10 a second.
     */
    public static final ForgeConfigSpec.DoubleValue MANA_CHARGE_PERCENT_PER_SECOND = BUILDER
            .comment(
                    "Percent of its mana capacity a pool recharges each second. Spirits draw it from the mana",
                    "of the chunk their contractor stands in. Default: 5. Range: 0 to 100."
            )
            .defineInRange("manaChargePercentPerSecond", 5.0, 0.0, 100.0);

    /**
     * At the default of 50 a pool of 4500 charges to 6750, the 150% ceiling ConfigSpirit's named
     * spirit text describes.
     */
    public static final ForgeConfigSpec.DoubleValue OVERCHARGE_FREE_HEADROOM_PERCENT = BUILDER
            .comment(
                    "How far past its capacity a pool may charge, in percent of the capacity. At the default",
                    "a pool charges to 150% of its capacity. Default: 50. Range: 0 to 1000."
            )
            .defineInRange("overchargeFreeHeadroomPercent", 50.0, 0.0, 1000.0);

    /**
     * Spirit Commune counts a chunk below half of this as thin.
     */
    public static final ForgeConfigSpec.IntValue CHUNK_AMBIENT_MANA_CAP = BUILDER
            .comment(
                    "Ambient mana a chunk holds when full. Spirits recharge from it and it refills over time;",
                    "a chunk below half of this is thin. Default: 1000. Range: 1 to 1000000."
            )
            .defineInRange("chunkAmbientManaCap", 1000, 1, 1000000);

    // ---- casting ----

    /**
     * Example: manaPerTick 6 against Output 10 is 0.6, refused at the default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue CAST_FAIL_RATIO = BUILDER
            .comment(
                    "A mob's cast fails when the spell's mana per tick divided by the caster's Gate Output is",
                    "at least this. Default: 0.5. Range: 0.01 to 100."
            )
            .defineInRange("castFailRatio", 0.5, 0.01, 100.0);

    /**
     * Example: 100 total mana at the default baseline and Efficiency 2 costs 50.
     */
    public static final ForgeConfigSpec.DoubleValue CAST_EFFICIENCY_BASELINE = BUILDER
            .comment(
                    "A spell costs its total mana times this, divided by the caster's Gate Efficiency, and at",
                    "least 1. Default: 1. Range: 0.01 to 100."
            )
            .defineInRange("castEfficiencyBaseline", 1.0, 0.01, 100.0);

    public static final ForgeConfigSpec.BooleanValue CHANT_LOCAL_ONLY = BUILDER
            .comment(
                    "If true, a spell's chant is heard only by players near the caster; if false, by every",
                    "player on the server. Default: true."
            )
            .define("chantLocalOnly", true);

    // ---- native spell tiers ----

    /**
     * The three thresholds are range-checked alone; the defaults keep them ordered at 10, 20 and
     * 30. Below the Adept threshold a player casts at the Novice cap.
     */
    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_LEVEL_ADEPT = BUILDER
            .comment("Magic level at which a player casts at the Adept spell cap. Default: 10. Range: 0 to 10000.")
            .defineInRange("magicSpellLevelAdept", 10, 0, 10000);

    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_LEVEL_EXPERT = BUILDER
            .comment("Magic level at which a player casts at the Expert spell cap. Default: 20. Range: 0 to 10000.")
            .defineInRange("magicSpellLevelExpert", 20, 0, 10000);

    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_LEVEL_MASTER = BUILDER
            .comment("Magic level at which a player casts at the Master spell cap. Default: 30. Range: 0 to 10000.")
            .defineInRange("magicSpellLevelMaster", 30, 0, 10000);

    /**
     * The four caps follow the spirit spell caps grade by grade (250, 500, 750, 1500), so a
     * Master casts what a great spirit grants.
     */
    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_CAP_NOVICE = BUILDER
            .comment(
                    "Highest total mana cost of a native spell a Novice (below magicSpellLevelAdept) may cast.",
                    "Default: 250. Range: 0 to 1000000."
            )
            .defineInRange("magicSpellCapNovice", 250, 0, 1000000);

    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_CAP_ADEPT = BUILDER
            .comment("Native spell cost ceiling of an Adept. Default: 500. Range: 0 to 1000000.")
            .defineInRange("magicSpellCapAdept", 500, 0, 1000000);

    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_CAP_EXPERT = BUILDER
            .comment("Native spell cost ceiling of an Expert. Default: 750. Range: 0 to 1000000.")
            .defineInRange("magicSpellCapExpert", 750, 0, 1000000);

    public static final ForgeConfigSpec.IntValue MAGIC_SPELL_CAP_MASTER = BUILDER
            .comment("Native spell cost ceiling of a Master. Default: 1500. Range: 0 to 1000000.")
            .defineInRange("magicSpellCapMaster", 1500, 0, 1000000);

    // ---- mob magic ----

    /**
     * Beatrice casts whatever this is set to.
     */
    public static final ForgeConfigSpec.BooleanValue MOB_MAGIC_ENABLED = BUILDER
            .comment(
                    "If true, mobs on mobMagicEligibleEntities may be born magic users and cast spells.",
                    "Default: true."
            )
            .define("mobMagicEnabled", true);

    /**
     * Holds entity type ids, checked for form only; mobDivineProtectionEligibleEntities starts as
     * a copy of it.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_MAGIC_ELIGIBLE_ENTITIES = BUILDER
            .comment(
                    "Entity types that may roll magic when mobMagicEnabled is true. Use full entity type ids,",
                    "e.g. \"minecraft:witch\"."
            )
            .defineList("mobMagicEligibleEntities", List.of(
                    "minecraft:villager", "minecraft:zombie_villager", "minecraft:pillager",
                    "minecraft:vindicator", "minecraft:evoker", "minecraft:zombie", "minecraft:husk",
                    "minecraft:drowned", "minecraft:skeleton", "minecraft:stray", "minecraft:creeper",
                    "minecraft:enderman", "minecraft:piglin", "minecraft:zombified_piglin", "minecraft:piglin_brute"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    public static final ForgeConfigSpec.DoubleValue MOB_MAGIC_USER_CHANCE = BUILDER
            .comment(
                    "Percent chance an eligible mob is born a magic user, rolled once the first time it is",
                    "considered. Default: 25. Range: 0 to 100."
            )
            .defineInRange("mobMagicUserChance", 25.0, 0.0, 100.0);

    /**
     * Worked at the defaults: extras are tried at 50%, 30% and 10%, then the chance is spent.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_MAGIC_EXTRA_SCHOOL_CHANCE = BUILDER
            .comment(
                    "Percent chance a mob magic user gets a second school on top of its first. Each extra",
                    "school found lowers the chance of the next by mobMagicExtraSchoolDecay.",
                    "Default: 50. Range: 0 to 100."
            )
            .defineInRange("mobMagicExtraSchoolChance", 50.0, 0.0, 100.0);

    public static final ForgeConfigSpec.DoubleValue MOB_MAGIC_EXTRA_SCHOOL_DECAY = BUILDER
            .comment(
                    "Percentage points taken off the extra-school chance after each extra school.",
                    "Default: 20. Range: 0 to 100."
            )
            .defineInRange("mobMagicExtraSchoolDecay", 20.0, 0.0, 100.0);

    /**
     * Max health 20 at the default 5 gives a pool of 100.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_MANA_PER_HEALTH = BUILDER
            .comment(
                    "Mana capacity a mob magic user has per point of max health. Contracted spirits use their",
                    "own per-grade rates instead. Default: 5. Range: 0.01 to 10000."
            )
            .defineInRange("mobManaPerHealth", 5.0, 0.01, 10000.0);

    /**
     * 0 is allowed; the reader floors the interval at one tick.
     */
    public static final ForgeConfigSpec.IntValue MOB_CAST_ATTEMPT_SECONDS = BUILDER
            .comment(
                    "How often, in seconds, a mob magic user with a target tries to start a spell.",
                    "Default: 3. Range: 0 to 3600."
            )
            .defineInRange("mobCastAttemptSeconds", 3, 0, 3600);

    /**
     * 0 switches retaliation off.
     */
    public static final ForgeConfigSpec.IntValue MOB_MAGIC_RETALIATION_SECONDS = BUILDER
            .comment(
                    "How long, in seconds, a mob magic user that does not pick targets on its own keeps",
                    "fighting back at whoever attacked it. 0 turns this off. Default: 30. Range: 0 to 3600."
            )
            .defineInRange("mobMagicRetaliationSeconds", 30, 0, 3600);

    // ---- starting magic ----

    public static final ForgeConfigSpec.BooleanValue STARTING_MAGIC_ENABLED = BUILDER
            .comment(
                    "Whether players roll elements to be born with the first time they join. With this off",
                    "nobody starts with an element and the starting gate is not rolled. Default: true."
            )
            .define("startingMagicEnabled", true);

    /**
     * Counts the chance of getting nothing, so the first element comes at 100 − this.
     */
    public static final ForgeConfigSpec.DoubleValue STARTING_MAGIC_NONE_CHANCE = BUILDER
            .comment(
                    "Chance, in percent, that a player is born with no element at all. The remainder is the",
                    "chance of a first element. Default: 30. Range: 0 to 100."
            )
            .defineInRange("startingMagicNoneChance", 30.0, 0.0, 100.0);

    /**
     * Worked at the defaults: 70, 45, 20, then 10 for every further element.
     */
    public static final ForgeConfigSpec.DoubleValue STARTING_MAGIC_DECAY = BUILDER
            .comment(
                    "Percentage points removed from the chance after each element granted, so every further",
                    "element is rarer than the last. Default: 25. Range: 0 to 100."
            )
            .defineInRange("startingMagicDecay", 25.0, 0.0, 100.0);

    /**
     * With a floor above 0 only a failed roll or running out of elements ends the roll.
     */
    public static final ForgeConfigSpec.DoubleValue STARTING_MAGIC_MINIMUM_CHANCE = BUILDER
            .comment(
                    "The lowest the chance of a further element can fall to. Default: 10. Range: 0 to 100."
            )
            .defineInRange("startingMagicMinimumChance", 10.0, 0.0, 100.0);

    public static final ForgeConfigSpec.DoubleValue STARTING_GATE_DEFECTIVE_CHANCE = BUILDER
            .comment(
                    "Percent chance a player's starting gate is defective, whether or not they were born with",
                    "an element. Default: 5. Range: 0 to 100."
            )
            .defineInRange("startingGateDefectiveChance", 5.0, 0.0, 100.0);

    /**
     * Built last: the spec covers only what was defined above. Package-private, so only code in
     * this package can register it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Never instantiated; the class only holds static handles.
     */
    private ConfigMagic() {
    }
}
