// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (1.20.1): the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers the listed vanilla effects with Forge's effect registry as the class loads, each under
 * its bare name; only regeneration carries its own tick and heal code.
 */
public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 8171462);
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 5926017);
    /** REGENERATION: heals 1 health whenever the remaining duration is a multiple of 50 >> amplifier (every tick once that is 0) */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 13458603) {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            entity.m_5634_(1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int every = 50 >> amplifier;
            return every == 0 || duration % every == 0;
        }
    });
    /** BLINDNESS */
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL, 2039587);
    /** POISON */
    public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL, 5149489);
    /** SATURATION */
    public static final MobEffect f_19618_ = register("saturation", MobEffectCategory.BENEFICIAL, 16262179);
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = register("slow_falling", MobEffectCategory.BENEFICIAL, 15978425);

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        return register(name, new MobEffect(category, color));
    }

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
