/*
 * Listens for explosion detonations and appends each affected block to the level's map variables,
 * with Changes counting the entries. ReplaceBlocksProcedure later replays these entries as
 * setblock commands to put the blocks back.
 */
package net.talvito.hahueuh.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvito.hahueuh.network.HahUeuhModVariables;

@Mod.EventBusSubscriber
public class BlockExplodedProcedure {
	@SubscribeEvent
	public static void explosionFinalizes(ExplosionEvent.Detonate event) {
		// Client levels are skipped, so only the server writes the log.
		if (event == null || event.getLevel().m_5776_())
			return;
		execute(event, event.getLevel(), event);
	}

	public static void execute() {
		// This overload passes nulls, so the private method returns at once.
		execute(null, null, null);
	}

	private static void execute(@Nullable Event event, @Nullable LevelAccessor world,
			@Nullable ExplosionEvent.Detonate explodedBlocks) {
		if (world == null || explodedBlocks == null)
			return;
		// Record each destroyed position once as "x y z blockId#" so it can be restored later
		for (BlockPos blockPos : explodedBlocks.getExplosion().m_46081_()) {
			// Detonate fires before the affected blocks are removed, so the state read here still
			// names the block about to be destroyed.
			BlockState block = world.m_8055_(blockPos);
			// A "##" pattern prints whole numbers with no grouping, so a position (10, -5, 300)
			// gives "10 -5 300".
			String loc = new DecimalFormat("##").format(blockPos.m_123341_()) + " "
					+ new DecimalFormat("##").format(blockPos.m_123342_()) + " "
					+ new DecimalFormat("##").format(blockPos.m_123343_());
			// Prefixing "#" and searching for "#x y z " anchors the match to a whole entry, so "1
			// 2 3" does not match "11 2 3" or "1 2 30". The first block logged at a position wins,
			// and later explosions there add nothing.
			if (!("#" + HahUeuhModVariables.MapVariables.get(world).ChangesMade).contains("#" + loc + " ")) {
				HahUeuhModVariables.MapVariables.get(world).Changes += 1;
				HahUeuhModVariables.MapVariables.get(world).ChangesMade += loc + " "
						+ ForgeRegistries.BLOCKS.getKey(block.m_60734_()).toString() + "#";
				// The map data is synced once per new entry, so an explosion that logs fifty
				// blocks syncs fifty times.
				HahUeuhModVariables.MapVariables.get(world)
						.syncData(world);
			}
		}
	}
}
