// Stand-in for Minecraft's net.minecraft.world.level.Explosion (1.20.1): an explosion and the blocks it destroys.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Explosion {
    private final List<BlockPos> toBlow = new ArrayList<>();

    /** getToBlow */
    public List<BlockPos> m_46081_() {
        return toBlow;
    }
}
