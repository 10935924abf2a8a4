package net.talvito.hahueuh;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Hahueuh particle types: each {@link SimpleParticleType} is registered by name.
 */
public final class ModParticles {

    private ModParticles() {}

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "hahueuh");

    /** A falling blood droplet. */
    public static final RegistryObject<SimpleParticleType> BLOOD_DRIP =
            PARTICLE_TYPES.register("blood_drip", () -> new SimpleParticleType(false));

    /** The blood splatter where a droplet lands. */
    public static final RegistryObject<SimpleParticleType> BLOOD_LAND =
            PARTICLE_TYPES.register("blood_land", () -> new SimpleParticleType(false));

    // ---- Spirit orbs -------------------------------------------------------------------------
    // One particle type per rank and element school, looked up via {@link #get}. LESSER and QUASI
    // share the "lesser" particles.
    /** Spirit-orb particles by rank, then by school. */
    private static final java.util.Map<SpiritRank, java.util.Map<MagicSchool, RegistryObject<SimpleParticleType>>>
            BY_TIER = new java.util.EnumMap<>(SpiritRank.class);
    static {
        // LESSER must come before QUASI in SpiritRank order. Otherwise QUASI finds no shared map
        // and registers the "lesser_" names itself, and LESSER then registers them again,
        // clashing.
        for (SpiritRank t : SpiritRank.values()) {
            String vis = tierName(t);
            // This runs during class initialisation, so the class must be loaded before
            // PARTICLE_TYPES is attached to the event bus for these entries to be included.
            var m = new java.util.EnumMap<MagicSchool, RegistryObject<SimpleParticleType>>(MagicSchool.class);
            BY_TIER.put(t, m);
            // QUASI reuses the particles already registered for LESSER instead of registering its own.
            var shared = sharedWith(t);
            // Only elements get particles. get() with any other school finds no entry and throws a
            // NullPointerException.
            for (MagicSchool s : MagicSchool.ELEMENTS) {
                m.put(s, shared != null ? shared.get(s)
                        : PARTICLE_TYPES.register(vis + "_" + s.id, () -> new SimpleParticleType(false)));
            }
        }
    }

    /** For a tier that reuses another's particles, its source tier (QUASI ⇒ LESSER); else null. */
    private static java.util.Map<MagicSchool, RegistryObject<SimpleParticleType>> sharedWith(SpiritRank t) {
        // Relies on LESSER's map already being in BY_TIER when QUASI is processed.
        return t == SpiritRank.QUASI ? BY_TIER.get(SpiritRank.LESSER) : null;
    }

    /** The registry name prefix of a rank's particles. */
    private static String tierName(SpiritRank t) {
        // This switch must cover every rank, so adding a rank means naming its particle prefix
        // here.
        return switch (t) {
            case LESSER, QUASI -> "lesser";
            case NORMAL -> "normal";
            case GREAT -> "greater";
        };
    }

    /** The particle for a gather/commune orb of this rank and school (null rank ⇒ Great). */
    public static SimpleParticleType get(SpiritRank tier, MagicSchool school) {
        // A null rank maps to GREAT's particles.
        return BY_TIER.get(tier == null ? SpiritRank.GREAT : tier).get(school).get();
    }
}
