/*
 * Registers a /halfheart command with no arguments and no requires check, whose handler finds the
 * entity behind the command and hands it to CMDHalfHeartProcedure.
 */
package net.talvito.hahueuh.command;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.procedures.CMDHalfHeartProcedure;

@Mod.EventBusSubscriber
public class HalfheartCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("halfheart").executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity _sourceEntity = arguments.getSource().m_81373_();
			// The console and command blocks run with no entity, so on a server level a Forge fake
			// player is passed instead; on any other level the procedure gets null.
			if (_sourceEntity == null && world instanceof ServerLevel _servLevel)
				_sourceEntity = FakePlayerFactory.getMinecraft(_servLevel);

			CMDHalfHeartProcedure.execute(_sourceEntity);
			return 0;
		}));
	}
}
