/*
 * Groups several exemptions behind one test. An entity is guarded when it is a living entity
 * holding sandplay, or when LionsHeart.shielding accepts it. Most query methods return that test
 * unchanged. shrugsOff also filters by damage type, and ignoresSoulSand also requires a specific
 * block at or next to the entity's position.
 */
package net.talvito.hahueuh;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class Sandplay {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "sandplay");

    private Sandplay() {}

    public static boolean heldBy(Entity entity) {
        return entity instanceof LivingEntity living && DivineProtections.has(living, PROTECTION_ID);
    }

    public static boolean guarded(Entity entity) {
        return heldBy(entity) || LionsHeart.shielding(entity);
    }

    public static boolean walksOnPowderSnow(Entity entity) {
        return guarded(entity);
    }

    /**
     * Only the two damage types tested here can be shrugged off; every other source returns false,
     * even for a guarded victim.
     */
    public static boolean shrugsOff(LivingEntity victim, DamageSource source) {
        if (source.m_276093_(DamageTypes.f_268434_) || source.m_276093_(DamageTypes.f_268469_)) {
            return guarded(victim);
        }
        return false;
    }

    public static boolean ignoresStalagmite(Entity entity) {
        return guarded(entity);
    }

    public static boolean holdsDripleafSteady(Entity entity) {
        return guarded(entity);
    }

    public static boolean ignoresStickyBlocks(Entity entity) {
        return guarded(entity);
    }

    /**
     * The cheap guard test runs first, so the two block lookups happen only for guarded entities.
     */
    public static boolean ignoresSoulSand(Entity entity) {
        if (!guarded(entity)) {
            return false;
        }
        Level level = entity.m_9236_();
        BlockPos at = entity.m_20183_();
        // True when the block at the entity's position, or the one at at.m_7495_(), matches
        // Blocks.f_50135_.
        return level.m_8055_(at).m_60713_(Blocks.f_50135_)
                || level.m_8055_(at.m_7495_()).m_60713_(Blocks.f_50135_);
    }
}
