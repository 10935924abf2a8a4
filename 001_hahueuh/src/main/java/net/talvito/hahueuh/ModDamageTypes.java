package net.talvito.hahueuh;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

/**
 * Which damage the Divine Protections let through. Damage that bypasses invulnerability (the void,
 * /kill) bypasses everything; beyond that, data packs name damage types in the tags
 * {@code hahueuh:bypasses_protections} and {@code hahueuh:bypasses_dodges}.
 */
public final class ModDamageTypes {

    private ModDamageTypes() {}

    public static final TagKey<DamageType> BYPASSES_PROTECTIONS =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("hahueuh", "bypasses_protections"));

    public static final TagKey<DamageType> BYPASSES_DODGES =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("hahueuh", "bypasses_dodges"));

    /** Whether no protection (immunity, sharing or dodge) applies to this damage. */
    public static boolean bypassesProtections(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268738_) || source.m_269533_(BYPASSES_PROTECTIONS);
    }

    /** Whether no dodge applies to this damage; immunities still do. */
    public static boolean bypassesDodges(DamageSource source) {
        return bypassesProtections(source) || source.m_269533_(BYPASSES_DODGES);
    }
}
