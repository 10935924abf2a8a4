package net.talvito.hahueuh;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's status effects, registered by name. The ids are the ones the Anti-Malignance config
 * lists ({@link ConfigDivineProtection#ANTI_MALIGNANCE_EFFECTS}), plus Eternal Bleeding.
 */
public final class ModEffects {

    private ModEffects() {}

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "hahueuh");

    /** The Death God's wound bleed; nothing cures it. */
    public static final RegistryObject<MobEffect> ETERNAL_BLEEDING =
            MOB_EFFECTS.register("eternal_bleeding", () -> new EternalBleedingEffect(MobEffectCategory.HARMFUL, 0x8A0303));

    /** Shamak's blindness of the senses. */
    public static final RegistryObject<MobEffect> SENSORY_DEPRIVATION =
            MOB_EFFECTS.register("sensory_deprivation", () -> plain(MobEffectCategory.HARMFUL, 0x2B1B3D));

    /** El Shamak's severing of body from mind. */
    public static final RegistryObject<MobEffect> BODILY_DISCONNECT =
            MOB_EFFECTS.register("bodily_disconnect", () -> plain(MobEffectCategory.HARMFUL, 0x4B2A5E));

    /** Minya's crystal. */
    public static final RegistryObject<MobEffect> CRYSTALLIZED =
            MOB_EFFECTS.register("crystallized", () -> plain(MobEffectCategory.HARMFUL, 0x9FD8E8));

    /** No fall distance builds up while it lasts. */
    public static final RegistryObject<MobEffect> REDUCED_GRAVITY =
            MOB_EFFECTS.register("reduced_gravity", () -> new ReducedGravityEffect(MobEffectCategory.BENEFICIAL, 0xC9E4F2));

    /** Weighs the bearer down: each level adds half the usual gravity. */
    public static final RegistryObject<MobEffect> INCREASED_GRAVITY =
            MOB_EFFECTS.register("increased_gravity", () -> new IncreasedGravityEffect(MobEffectCategory.HARMFUL, 0x4A4A55)
                    .m_19472_(ForgeMod.ENTITY_GRAVITY.get(), "8EE7EB5A-A298-4DAF-A09B-912635B4EBBD", 0.04, AttributeModifier.Operation.ADDITION));

    public static final RegistryObject<MobEffect> LEASHED =
            MOB_EFFECTS.register("leashed", () -> plain(MobEffectCategory.HARMFUL, 0x6B4F2A));

    /** Draws idle hostile mobs nearby onto the bearer. */
    public static final RegistryObject<MobEffect> WITCH_SCENT =
            MOB_EFFECTS.register("witch_scent", () -> new WitchScentEffect(MobEffectCategory.HARMFUL, 0x3E2F4F));

    /** An effect with no behaviour of its own (MobEffect's constructor is protected). */
    private static MobEffect plain(MobEffectCategory category, int color) {
        return new MobEffect(category, color) {};
    }
}
