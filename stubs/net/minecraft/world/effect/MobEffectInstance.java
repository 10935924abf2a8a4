// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (1.20.1): an effect with its duration, amplifier and flags.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** isAmbient */
    public boolean m_19571_() {
        return ambient;
    }

    /** isVisible */
    public boolean m_19572_() {
        return visible;
    }

    /** showIcon */
    public boolean m_19575_() {
        return showIcon;
    }

    /** isInfiniteDuration */
    public boolean m_267577_() {
        return duration == -1;
    }

    /**
     * update: merges a newer instance of the same effect; a stronger one (or an as-strong
     * longer one) replaces the values. True when something changed.
     */
    public boolean m_19558_(MobEffectInstance other) {
        if (other.effect != effect) return false;
        boolean changed = false;
        // Minecraft also keeps hidden instances: a stronger but shorter effect stores the old one
        // to come back later, and a weaker but longer one is kept the same way. This stub keeps no
        // hidden instance; a weaker effect only changes the flags.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && (other.duration > duration || other.m_267577_()) && !m_267577_()) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** tick: the effect acts when its timing says so, then counts down; false once it has run out */
    public boolean m_19552_(LivingEntity entity, Runnable onExpiry) {
        if (m_267577_() || duration > 0) {
            // onExpiry is never run here. Minecraft runs it when a hidden instance takes over at
            // expiry, and this stub keeps none.
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!m_267577_()) duration--;
        }
        return m_267577_() || duration > 0;
    }

    /** save */
    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128359_("forge:id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(effect)));
        tag.m_128344_("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    /** load: null when the effect is unknown */
    public static MobEffectInstance m_19560_(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("forge:id"));
        MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) return null;
        boolean visible = !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles");
        boolean icon = tag.m_128441_("ShowIcon") ? tag.m_128471_("ShowIcon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"), tag.m_128471_("Ambient"), visible, icon);
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        // Orders by duration alone, so an infinite instance (-1) sorts first. Minecraft's version
        // first sorts ambient and infinite instances after the others.
        return Integer.compare(duration, other.duration);
    }

    @Override
    public String toString() {
        return effect.m_19481_() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
