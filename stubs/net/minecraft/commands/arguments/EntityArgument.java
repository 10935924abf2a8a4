// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (1.20.1): a player target given as @s, @p or a name.
package net.minecraft.commands.arguments;

import java.util.Comparator;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    /** player */
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    @Override
    public Selector parse(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return new Selector(reader.getString().substring(start, reader.getCursor()));
    }

    /** getEntity */
    public static Entity m_91452_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        // Only players can be found here, unlike the game's getEntity, which accepts any entity.
        return m_91474_(ctx, name);
    }

    /** getPlayer */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        CommandSourceStack source = ctx.getSource();
        String text = ctx.getArgument(name, Selector.class).text();
        // Only @s, @p and exact player names are understood. The game also takes @a, @e, @r,
        // bracketed filters and UUIDs.
        ServerPlayer found = switch (text) {
            case "@s" -> source.m_81373_() instanceof ServerPlayer self ? self : null;
            case "@p" -> source.m_81372_().m_6907_().stream().min(Comparator.comparingDouble(p -> p.m_20238_(source.m_81371_()))).orElse(null);
            default -> source.m_81377_().m_6846_().m_11255_(text);
        };
        if (found == null) throw NO_PLAYERS.create();
        return found;
    }

    /** A parsed selector; it finds its target when the command runs. */
    public record Selector(String text) {
    }
}
