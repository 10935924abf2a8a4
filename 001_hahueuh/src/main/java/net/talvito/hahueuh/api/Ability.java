package net.talvito.hahueuh.api;

import net.minecraft.resources.ResourceLocation;

/** An ability a player can bind and use; spells are abilities under their spell id. */
public interface Ability {
    /** The ability's id, the key of its cooldown and of its spell when it is one. */
    ResourceLocation id();
}
