/*
 * Builds the /rezero command tree with three branches: checkpoint, returnbydeath <name> <logic>,
 * and revive <name>. Each branch hands its context to one procedure. Checkpoint passes only the
 * level, returnbydeath passes the level, the parsed arguments and the executing entity, and revive
 * passes the arguments and the entity. The procedures read the arguments back by the names "name"
 * and "logic", so those strings must stay in step with them.
 */
package net.talvito.hahueuh.command;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.procedures.CMDCheckpointProcedure;
import net.talvito.hahueuh.procedures.CMDReturnByDeathProcedure;
import net.talvito.hahueuh.procedures.CMDReviveProcedure;

@Mod.EventBusSubscriber
public class ReZeroCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("rezero")
				.requires(s -> s.m_6761_(2)).then(Commands.m_82127_("checkpoint").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();

					CMDCheckpointProcedure.execute(world);
					return 0;
				})).then(Commands.m_82127_("returnbydeath")
						.then(Commands.m_82129_("name", EntityArgument.m_91466_())
								.then(Commands.m_82129_("logic", BoolArgumentType.bool()).executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity _sourceEntity = arguments.getSource().m_81373_();
									if (_sourceEntity == null && world instanceof ServerLevel _servLevel)
										_sourceEntity = FakePlayerFactory.getMinecraft(_servLevel);

									CMDReturnByDeathProcedure.execute(world, arguments, _sourceEntity);
									return 0;
								}))))
				.then(Commands.m_82127_("revive")
						.then(Commands.m_82129_("name", EntityArgument.m_91466_()).executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity _sourceEntity = arguments.getSource().m_81373_();
							// The same fake player fallback as in returnbydeath keeps a console
							// sender from reaching the procedure as null on a server level.
							if (_sourceEntity == null && world instanceof ServerLevel _servLevel)
								_sourceEntity = FakePlayerFactory.getMinecraft(_servLevel);

							CMDReviveProcedure.execute(arguments, _sourceEntity);
							return 0;
						}))));
	}
}
