package net.talvito.hahueuh;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holder of the Yin spell settings: how often mobs pick each Yin spell and what each spell does.
 * Each field is a handle into the loaded config, read with get() on every use. The string passed
 * to define is the key stored in the file.
 */
public final class ConfigMagicYin {

    /**
     * Every value below registers itself on this one builder as its static initialiser runs, in
     * textual order, so this field must stay above all of them.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ---- how often mobs pick each spell ----

    /**
     * The nine weights are only compared with each other among the spells a mob can cast at that
     * moment; equal weights make every castable spell equally likely, and 0 stops mobs casting
     * that spell.
     */
    public static final ForgeConfigSpec.DoubleValue MOB_SHAMAK_CHANCE = BUILDER
            .comment(
                    "Relative weight of Shamak when a mob picks a Yin spell. The weights of the spells it can",
                    "cast right then are compared with each other; 0 means mobs never cast it.",
                    "Default: 1. Range: 0 to 1000."
            )
            .defineInRange("mobShamakChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_EL_SHAMAK_CHANCE = BUILDER
            .comment("Relative weight of El Shamak when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobElShamakChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_UL_SHAMAK_CHANCE = BUILDER
            .comment("Relative weight of Ul Shamak when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobUlShamakChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_MINYA_CHANCE = BUILDER
            .comment("Relative weight of Minya when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobMinyaChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_EL_MINYA_CHANCE = BUILDER
            .comment("Relative weight of El Minya when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobElMinyaChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_UL_MINYA_CHANCE = BUILDER
            .comment("Relative weight of Ul Minya when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobUlMinyaChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_AL_KARUM_CHANCE = BUILDER
            .comment("Relative weight of Al Karum when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobAlKarumChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_VITA_CHANCE = BUILDER
            .comment("Relative weight of Vita when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobVitaChance", 1.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue MOB_EL_VITA_CHANCE = BUILDER
            .comment("Relative weight of El Vita when a mob picks a Yin spell. Default: 1. Range: 0 to 1000.")
            .defineInRange("mobElVitaChance", 1.0, 0.0, 1000.0);

    // ---- Shamak ----

    public static final ForgeConfigSpec.DoubleValue SHAMAK_RADIUS = BUILDER
            .comment(
                    "Radius, in blocks, of the cloud Shamak spreads around its caster. Everything but the",
                    "caster's side caught in it loses its senses. Default: 4. Range: 0.5 to 64."
            )
            .defineInRange("shamakRadius", 4.0, 0.5, 64.0);

    /**
     * Seconds; the spell multiplies by 20 for ticks, so 5 seconds is 100 ticks.
     */
    public static final ForgeConfigSpec.IntValue SHAMAK_EFFECT_SECONDS = BUILDER
            .comment("How long, in seconds, Shamak's Sensory Deprivation lasts. Default: 5. Range: 1 to 600.")
            .defineInRange("shamakEffectSeconds", 5, 1, 600);

    public static final ForgeConfigSpec.DoubleValue EL_SHAMAK_RADIUS = BUILDER
            .comment(
                    "Radius, in blocks, of El Shamak's cloud, which cuts those caught in it off from their",
                    "bodies. Default: 6. Range: 0.5 to 64."
            )
            .defineInRange("elShamakRadius", 6.0, 0.5, 64.0);

    public static final ForgeConfigSpec.IntValue EL_SHAMAK_EFFECT_SECONDS = BUILDER
            .comment("How long, in seconds, El Shamak's Bodily Disconnect lasts. Default: 5. Range: 1 to 600.")
            .defineInRange("elShamakEffectSeconds", 5, 1, 600);

    // ---- Minya ----

    public static final ForgeConfigSpec.DoubleValue MINYA_DAMAGE = BUILDER
            .comment("Damage each stake of a Minya salvo deals. Default: 4. Range: 0 to 1000.")
            .defineInRange("minyaDamage", 4.0, 0.0, 1000.0);

    public static final ForgeConfigSpec.DoubleValue EL_MINYA_DAMAGE = BUILDER
            .comment("Damage each stake of El Minya deals. Default: 6. Range: 0 to 1000.")
            .defineInRange("elMinyaDamage", 6.0, 0.0, 1000.0);

    /**
     * A plain Minya salvo has three stakes and Ul Minya six; this sets El Minya's ring.
     */
    public static final ForgeConfigSpec.IntValue EL_MINYA_STAKE_COUNT = BUILDER
            .comment("How many stakes El Minya raises around its caster. Default: 6. Range: 1 to 64.")
            .defineInRange("elMinyaStakeCount", 6, 1, 64);

    public static final ForgeConfigSpec.DoubleValue UL_MINYA_DAMAGE = BUILDER
            .comment("Damage each stake of Ul Minya deals. Default: 8. Range: 0 to 1000.")
            .defineInRange("ulMinyaDamage", 8.0, 0.0, 1000.0);

    // ---- Vita ----

    public static final ForgeConfigSpec.IntValue VITA_TARGET_DURATION_SECONDS = BUILDER
            .comment("How long, in seconds, Vita weighs down its target. Default: 10. Range: 1 to 600.")
            .defineInRange("vitaTargetDurationSeconds", 10, 1, 600);

    public static final ForgeConfigSpec.IntValue EL_VITA_TARGET_DURATION_SECONDS = BUILDER
            .comment("How long, in seconds, El Vita weighs down its target. Default: 10. Range: 1 to 600.")
            .defineInRange("elVitaTargetDurationSeconds", 10, 1, 600);

    /**
     * Built last: the spec covers only what was defined above. Package-private, so only code in
     * this package can register it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Never instantiated; the class only holds static handles.
     */
    private ConfigMagicYin() {
    }
}
