package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Anti-Malignance — 防護型: a configured list of effects the holder cannot hold.
 * <p>
 * {@link #blocks} refuses listed effects as they arrive; {@link #purge}
 * strips any listed effect the holder already has.
 */
public final class AntiMalignance {

    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "anti_malignance");

    private AntiMalignance() {
    }

    public static boolean heldBy(LivingEntity entity) {
        // A null entity reads as not holding the protection, so callers may pass null.
        return entity != null && DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Whether an arriving effect instance should be refused. */
    public static boolean blocks(LivingEntity entity, MobEffectInstance instance) {
        // A null instance is never refused.
        if (instance == null || !heldBy(entity)) return false;
        return listed(instance.m_19544_());
    }

    /** Same check, asked by effect alone. */
    public static boolean blocks(LivingEntity entity, MobEffect effect) {
        return effect != null && heldBy(entity) && listed(effect);
    }

    public static boolean listed(MobEffect effect) {
        // An effect with no registry key is never listed.
        ResourceLocation key = BuiltInRegistries.f_256974_.m_7981_(effect);
        if (key == null) return false;
        String id = key.toString();
        // Each config entry is compared exactly with the full id string, such as
        // "minecraft:poison".
        for (String ignored : ConfigDivineProtection.ANTI_MALIGNANCE_EFFECTS.get()) {
            if (id.equals(ignored)) return true;
        }
        return false;
    }

    /**
     * Strips every listed effect the holder currently has.
     * <p>
     * Collects first and removes afterwards, so the active-effect map is not
     * changed while it is being iterated.
     */
    public static void purge(LivingEntity entity) {
        if (!heldBy(entity)) return;

        List<MobEffect> stale = new ArrayList<>();
        for (MobEffectInstance instance : entity.m_21220_()) {
            if (listed(instance.m_19544_())) stale.add(instance.m_19544_());
        }
        for (MobEffect effect : stale) {
            entity.m_21195_(effect);
        }
    }
}
