package net.talvito.hahueuh.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.talvito.hahueuh.procedures.GhostEntitySpawnProcedure;
import net.talvito.hahueuh.procedures.GhostEntityTickProcedure;

/**
 * The ghost a dead mob leaves behind. It never despawns by itself: it stays until the next rewind
 * brings its mob back, or until the checkpoint timer removes it.
 */
public class GhostEntityEntity extends PathfinderMob {
	public GhostEntityEntity(EntityType<GhostEntityEntity> type, Level world) {
		super(type, world);
		m_21530_();
		// Runs as the ghost is made, so a ghost spawned at a death is initialised before it is
		// claimed for the dead mob.
		GhostEntitySpawnProcedure.execute(this);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		GhostEntityTickProcedure.execute(this.m_9236_(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
