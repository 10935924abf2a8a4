package net.talvito.hahueuh;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * An object whose time was frozen, flung as a projectile; no protection turns it aside
 * ({@link ArrowEvasion}). Nothing spawns one yet, so only the type is here.
 */
public abstract class FrozenObjectProjectile extends Entity {

    protected FrozenObjectProjectile(EntityType<? extends FrozenObjectProjectile> type, Level level) {
        super(type, level);
    }
}
