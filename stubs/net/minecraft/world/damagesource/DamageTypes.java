// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes (1.20.1): keys of the vanilla damage types the mod names.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    /** MAGIC */
    ResourceKey<DamageType> f_268515_ = key("magic");
    /** EXPLOSION */
    ResourceKey<DamageType> f_268565_ = key("explosion");
    /** PLAYER_EXPLOSION */
    ResourceKey<DamageType> f_268448_ = key("player_explosion");

    private static ResourceKey<DamageType> key(String name) {
        return new ResourceKey<>(new ResourceLocation("damage_type"), new ResourceLocation(name));
    }
}
