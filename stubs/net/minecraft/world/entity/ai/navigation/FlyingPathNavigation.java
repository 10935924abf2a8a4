// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (1.20.1): flying navigation, through the air.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** A flier goes straight to the wanted place. */
    @Override
    protected Vec3 destination(Vec3 wanted) {
        return wanted;
    }

    /** setCanOpenDoors */
    public void m_26440_(boolean value) {
        canOpenDoors = value;
    }
}
