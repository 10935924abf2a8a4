// Stand-in for Minecraft's net.minecraft.client.resources.DefaultPlayerSkin (1.20.1): the built-in skin a player gets when no other is loaded.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    /** getDefaultSkin(uuid): one of the nine default skins, slim or wide, fixed by the player's id. */
    public static ResourceLocation m_118627_(UUID id) {
        int index = Math.floorMod(id.hashCode(), NAMES.length * 2);
        String arms = index < NAMES.length ? "slim" : "wide";
        return new ResourceLocation("textures/entity/player/" + arms + "/" + NAMES[index % NAMES.length] + ".png");
    }
}
