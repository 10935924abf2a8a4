// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (1.20.1): a player's flight and build abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild */
    public boolean f_35937_;
}
