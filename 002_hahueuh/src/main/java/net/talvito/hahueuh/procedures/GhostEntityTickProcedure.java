/*
 * Removes the given entity on the server whenever the map variable CheckpointTimer equals 0 or
 * equals the checkpointTime game rule.
 */
package net.talvito.hahueuh.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

public class GhostEntityTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Blocks.f_50016_.m_49966_();
		// The test is exact equality at either end. With the default rule of 600, the entity is
		// removed on the tick the timer reads 0 or 600, and on no other value.
		if (HahUeuhModVariables.MapVariables.get(world).CheckpointTimer == 0
				|| HahUeuhModVariables.MapVariables.get(world).CheckpointTimer == world.m_6106_().m_5470_()
						.m_46215_(HahUeuhModGameRules.CHECKPOINT_TIME)) {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
	}
}
