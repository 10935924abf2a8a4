/*
 * Replays and then clears the block log that explosions leave in the map variables. It walks the
 * entries by index with a counter and runs each one as a server command from (x, y, z). It stops
 * on an empty entry or after the last one, and in both cases resets Changes to 0, empties
 * ChangesMade and syncs. Nothing runs while Changes is 0, even if ChangesMade still holds text.
 */
package net.talvito.hahueuh.procedures;

import java.text.DecimalFormat;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.HahUeuh;
import net.talvito.hahueuh.network.HahUeuhModVariables;

public class ReplaceBlocksProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double check = 0;
		String command = "";
		check = 0;

		// Changes is a double, and the "##" pattern prints it whole, so 3.0 is logged as "3
		// Changes".
		HahUeuh.LOGGER
				.info(new DecimalFormat("##").format(HahUeuhModVariables.MapVariables.get(world).Changes) + " Changes");
		// ChangesMade holds "#"-separated "x y z blockId" entries, each replayed as a setblock command
		while (HahUeuhModVariables.MapVariables.get(world).Changes > 0) {
			// Splitting drops trailing empty strings, so "a#b#" gives 2 parts; this check before
			// each entry matches only when the split yields no parts, such as a log of just "#",
			// and it ends the loop without clearing.
			if (check == (new Object() {
				private int returnSize(String txt, String protection) {
					String[] resultTxt = txt.split(protection);
					return resultTxt.length;
				}
			}.returnSize(HahUeuhModVariables.MapVariables.get(world).ChangesMade, "#"))) {
				HahUeuh.LOGGER.info("All Blocks Returned");
				break;
			}
			// An index past the end is caught and yields an empty string, which the branch below
			// treats as the end of the log.
			command = (new Object() {
				private String returnValue(String _Var, int index, String sep) {
					String _Val = "";
					try {
						_Val = (_Var.split(sep))[index];
					} catch (ArrayIndexOutOfBoundsException e) {
						System.out.println("Valeur null !");
					}
					return _Val;
				}
			}.returnValue(HahUeuhModVariables.MapVariables.get(world).ChangesMade, (int) check, "#"));
			if (command.equals("")) {
				{
					double _setval = 0;
					HahUeuhModVariables.MapVariables.get(world).Changes = _setval;
					HahUeuhModVariables.MapVariables.get(world).syncData(world);
				}
				{
					String _setval = "";
					HahUeuhModVariables.MapVariables.get(world).ChangesMade = _setval;
					HahUeuhModVariables.MapVariables.get(world).syncData(world);
				}
				HahUeuh.LOGGER.info("All Blocks Returned");
				break;
			} else {
				// Commands run only on a ServerLevel, with a level-4 source; since the entries
				// hold absolute coordinates, the origin (x, y, z) does not change where the blocks
				// go.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4,
									"", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("setblock " + command));
				HahUeuh.LOGGER.info(("setblock " + command));
			}
			check = check + 1;
			// With the log "1 2 3 minecraft:stone#4 5 6 minecraft:dirt#", entries 0 and 1 run,
			// check reaches 2, which equals the part count, and the log is cleared.
			if (check == (new Object() {
				private int returnSize(String txt, String protection) {
					String[] resultTxt = txt.split(protection);
					return resultTxt.length;
				}
			}.returnSize(HahUeuhModVariables.MapVariables.get(world).ChangesMade, "#"))) {
				{
					double _setval = 0;
					HahUeuhModVariables.MapVariables.get(world).Changes = _setval;
					HahUeuhModVariables.MapVariables.get(world).syncData(world);
				}
				{
					String _setval = "";
					HahUeuhModVariables.MapVariables.get(world).ChangesMade = _setval;
					HahUeuhModVariables.MapVariables.get(world).syncData(world);
				}
				HahUeuh.LOGGER.info("All Blocks Returned");
				break;
			}
		}
	}
}
