// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes (1.20.1): keys of the vanilla damage types the mod and the stand-in name.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    /** ON_FIRE */
    ResourceKey<DamageType> f_268468_ = key("on_fire");
    /** LIGHTNING_BOLT */
    ResourceKey<DamageType> f_268450_ = key("lightning_bolt");
    /** LAVA */
    ResourceKey<DamageType> f_268546_ = key("lava");
    /** HOT_FLOOR */
    ResourceKey<DamageType> f_268434_ = key("hot_floor");
    /** STARVE */
    ResourceKey<DamageType> f_268441_ = key("starve");
    /** FALL */
    ResourceKey<DamageType> f_268671_ = key("fall");
    /** FELL_OUT_OF_WORLD */
    ResourceKey<DamageType> f_268724_ = key("fell_out_of_world");
    /** MAGIC */
    ResourceKey<DamageType> f_268515_ = key("magic");
    /** SWEET_BERRY_BUSH */
    ResourceKey<DamageType> f_268469_ = key("sweet_berry_bush");
    /** FREEZE */
    ResourceKey<DamageType> f_268444_ = key("freeze");
    /** STALAGMITE */
    ResourceKey<DamageType> f_268669_ = key("stalagmite");
    /** MOB_ATTACK */
    ResourceKey<DamageType> f_268566_ = key("mob_attack");
    /** PLAYER_ATTACK */
    ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** ARROW */
    ResourceKey<DamageType> f_268739_ = key("arrow");
    /** INDIRECT_MAGIC */
    ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    /** THORNS */
    ResourceKey<DamageType> f_268440_ = key("thorns");
    /** EXPLOSION */
    ResourceKey<DamageType> f_268565_ = key("explosion");
    /** PLAYER_EXPLOSION */
    ResourceKey<DamageType> f_268448_ = key("player_explosion");
    /** SONIC_BOOM */
    ResourceKey<DamageType> f_268679_ = key("sonic_boom");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }
}
