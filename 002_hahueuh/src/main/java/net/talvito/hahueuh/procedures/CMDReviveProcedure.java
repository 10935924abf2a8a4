package net.talvito.hahueuh.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.talvito.hahueuh.network.HahUeuhModVariables;

/**
 * Brings back the player named by "name" from a hardcore death: a spectator is put back into
 * survival, and the death marks are cleared so the next rewind treats them as alive.
 */
public class CMDReviveProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		Entity target;
		try {
			target = EntityArgument.m_91474_(arguments, "name");
		} catch (CommandSyntaxException e) {
			arguments.getSource().m_81352_(Component.m_237113_(e.getMessage()));
			return;
		}
		if (target instanceof ServerPlayer _player && _player.f_8941_.m_9290_() == GameType.SPECTATOR)
			_player.m_143403_(GameType.SURVIVAL);
		target.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.DeathRisk = false;
			capability.Dead = false;
			capability.syncPlayerVariables(target);
		});
	}
}
