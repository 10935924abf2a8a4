/*
 * Handles /rezero returnbydeath. It reads the logic flag and the named target, writes the flag
 * into the target's player variables as ReturnByDeath, syncs it, and then reports back to the
 * sender. The report depends on the allReturnByDeath game rule. With the rule on, the sender is
 * told the rule is active instead of the target's new state, though the flag is still written.
 */
package net.talvito.hahueuh.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

public class CMDReturnByDeathProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		boolean logic = BoolArgumentType.getBool(arguments, "logic");
		// Resolving the target once up front turns a failed lookup into an error message to the
		// source and an early return, before anything is changed.
		try {
			EntityArgument.m_91452_(arguments, "name");
		} catch (CommandSyntaxException e) {
			arguments.getSource().m_81352_(Component.m_237113_(e.getMessage()));
			return;
		}
		// The target is looked up again through each anonymous getEntity wrapper, which prints the
		// exception and returns null on failure; the lookup above succeeded just before, which
		// these calls depend on.
		new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "name");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity().getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.ReturnByDeath = logic;
					// The target, not the sender, is synced, since it is the target's data that
					// changed.
					capability.syncPlayerVariables(new Object() {
						public Entity getEntity() {
							try {
								return EntityArgument.m_91452_(arguments, "name");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity());
				});
		if (world.m_6106_().m_5470_().m_46207_(HahUeuhModGameRules.ALL_RETURN_BY_DEATH)) {
			// Feedback goes only to a sender that is a Player on the server side; any other sender
			// gets no message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("<> The gamerule \"allReturnByDeath\" is currently active."),
						false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("<> " + (new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "name");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().m_5446_().getString())
						+ (logic ? " will now trigger Return by Death" : " will no longer trigger Return by Death")), false);
		}
	}
}
