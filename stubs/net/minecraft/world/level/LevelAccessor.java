// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (1.20.1): the level view handed to procedures.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor {
    /** isClientSide */
    boolean m_5776_();

    /** getServer */
    MinecraftServer m_7654_();
}
