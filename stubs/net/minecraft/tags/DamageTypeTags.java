// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags (1.20.1): the vanilla damage-type tags the mod names; members are damage-type keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = tag("is_projectile", "arrow", "trident", "mob_projectile", "fireball",
            "unattributed_fireball", "wither_skull", "thrown");
    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion", "explosion", "player_explosion", "fireworks");
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = tag("is_fire", "in_fire", "on_fire", "lava", "hot_floor",
            "fireball", "unattributed_fireball");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = tag("is_fall", "fall", "stalagmite");
    /** IS_LIGHTNING */
    public static final TagKey<DamageType> f_268725_ = tag("is_lightning", "lightning_bolt");
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = tag("bypasses_invulnerability", "fell_out_of_world", "generic_kill");
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268490_ = tag("bypasses_armor", "on_fire", "in_wall", "cramming", "drown",
            "fly_into_wall", "generic", "wither", "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic",
            "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");

    private static TagKey<DamageType> tag(String name, String... members) {
        TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
        // Members are fixed here when the class loads. In Minecraft, a damage-type tag's members
        // come from data packs and are bound when tags load, so a data pack can change them there
        // but not here.
        for (String m : members) tag.add(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(m)));
        return tag;
    }
}
