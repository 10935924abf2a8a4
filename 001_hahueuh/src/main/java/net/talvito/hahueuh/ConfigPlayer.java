package net.talvito.hahueuh;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holder of the stat settings for players and mobs. Each field is a handle into the loaded
 * config, read with get() on every use. The string passed to define is the key stored in the
 * file.
 */
public final class ConfigPlayer {

    /**
     * Every value below registers itself on this one builder as its static initialiser runs, in
     * textual order, so this field must stay above all of them.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue STATS_ENABLED = BUILDER
            .comment(
                    "Whether players and mobs have stats (Strength, Fortitude, Combat, Magic) at all. With this",
                    "off no stats are rolled and none of them change an attribute. Default: true."
            )
            .define("statsEnabled", true);

    public static final ForgeConfigSpec.BooleanValue MOB_STATS_ENABLED = BUILDER
            .comment(
                    "If true, mobs on mobStatsEligibleEntities roll stats of their own when they first appear.",
                    "Needs statsEnabled. Default: true."
            )
            .define("mobStatsEnabled", true);

    /**
     * Holds entity type ids, checked for form only. The default is the same list as
     * mobMagicEligibleEntities but does not follow it.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_STATS_ELIGIBLE_ENTITIES = BUILDER
            .comment(
                    "Entity types that roll stats when mobStatsEnabled is true. Use full entity type ids,",
                    "e.g. \"minecraft:witch\"."
            )
            .defineList("mobStatsEligibleEntities", List.of(
                    "minecraft:villager", "minecraft:zombie_villager", "minecraft:pillager",
                    "minecraft:vindicator", "minecraft:evoker", "minecraft:zombie", "minecraft:husk",
                    "minecraft:drowned", "minecraft:skeleton", "minecraft:stray", "minecraft:creeper",
                    "minecraft:enderman", "minecraft:piglin", "minecraft:zombified_piglin", "minecraft:piglin_brute"
            ), obj -> obj instanceof String s && ResourceLocation.m_135820_(s) != null);

    /**
     * Proficiency is how fast a stat trains; tutors and teachers hand out their full bonus at this
     * value.
     */
    public static final ForgeConfigSpec.IntValue STAT_PROFICIENCY_MAX = BUILDER
            .comment(
                    "Highest Proficiency a stat can have. Proficiency is rolled between 1 and this.",
                    "Default: 10. Range: 1 to 1000."
            )
            .defineInRange("statProficiencyMax", 10, 1, 1000);

    /**
     * Worked at the defaults: capacity 10 at 5 per capacity caps a stat at level 50.
     */
    public static final ForgeConfigSpec.IntValue STAT_CAPACITY_MAX = BUILDER
            .comment(
                    "Highest Capacity a stat can have. Capacity is rolled between 1 and this and sets how high",
                    "the stat's level may climb. Default: 10. Range: 1 to 1000."
            )
            .defineInRange("statCapacityMax", 10, 1, 1000);

    public static final ForgeConfigSpec.IntValue STAT_CAP_PER_CAPACITY = BUILDER
            .comment(
                    "Levels of level cap each point of Capacity gives: a stat's level cap is its Capacity times",
                    "this. Default: 5. Range: 1 to 1000."
            )
            .defineInRange("statCapPerCapacity", 5, 1, 1000);

    /**
     * Worked: 150 progress at the default 100 clears one level and leaves 50.
     */
    public static final ForgeConfigSpec.IntValue STAT_PROGRESS_PER_LEVEL = BUILDER
            .comment(
                    "Progress points needed to gain one level. Spirits grow by the same measure.",
                    "Default: 100. Range: 1 to 1000000."
            )
            .defineInRange("statProgressPerLevel", 100, 1, 1000000);

    /**
     * Worked: 250 mana at the default 4 gives 2.5 × 4 = 10 progress.
     */
    public static final ForgeConfigSpec.IntValue STAT_XP_PER_100_MANA_CHARGED = BUILDER
            .comment(
                    "Progress points earned for every 100 mana spent on a cast. Default: 4. Range: 0 to 1000."
            )
            .defineInRange("statXpPer100ManaCharged", 4, 0, 1000);

    /**
     * Built last: the spec covers only what was defined above. Package-private, so only code in
     * this package can register it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Never instantiated; the class only holds static handles.
     */
    private ConfigPlayer() {
    }
}
