// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.GroundPathNavigation (1.20.1): walking navigation, along the mob's own level.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** A walker goes to the wanted place at its own height. */
    @Override
    protected Vec3 destination(Vec3 wanted) {
        return new Vec3(wanted.f_82479_, f_26494_.m_20186_(), wanted.f_82481_);
    }
}
