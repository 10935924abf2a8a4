// Stand-in for Minecraft's net.minecraft.commands.Commands (1.20.1): the server's Brigadier dispatcher, the vanilla commands the mod runs, and the runner.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only these four command trees exist here, and all take plain numbers. Time set has no
        // day or night words or unit suffixes. Setblock and summon take absolute coordinates with
        // no ~ or ^. Summon's position is required, unlike in the game.
        dispatcher.register(m_82127_("time").requires(s -> s.m_6761_(2)).then(m_82127_("set")
                .then(m_82129_("time", IntegerArgumentType.integer(0)).executes(ctx -> setTime(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "time"))))));
        dispatcher.register(m_82127_("setblock").requires(s -> s.m_6761_(2)).then(m_82129_("x", IntegerArgumentType.integer())
                .then(m_82129_("y", IntegerArgumentType.integer()).then(m_82129_("z", IntegerArgumentType.integer())
                        .then(m_82129_("block", ResourceLocationArgument.m_106984_()).executes(Commands::setBlock))))));
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2)).then(m_82129_("entity", ResourceLocationArgument.m_106984_())
                .then(m_82129_("x", DoubleArgumentType.doubleArg()).then(m_82129_("y", DoubleArgumentType.doubleArg())
                        .then(m_82129_("z", DoubleArgumentType.doubleArg()).executes(Commands::summon))))));
        LiteralArgumentBuilder<CommandSourceStack> gamerule = m_82127_("gamerule").requires(s -> s.m_6761_(2));
        for (GameRules.Key<?> key : GameRules.keys()) {
            String name = key.m_46328_();
            @SuppressWarnings("unchecked")
            ArgumentType<Object> valueType = (ArgumentType<Object>) (ArgumentType<?>) (key.newValue().isBoolean() ? BoolArgumentType.bool() : IntegerArgumentType.integer());
            gamerule.then(m_82127_(name).executes(ctx -> {
                GameRules.Value<?> rule = ctx.getSource().m_81372_().m_46469_().m_46170_(key);
                ctx.getSource().m_288197_(() -> Component.m_237110_("commands.gamerule.query", name, rule.m_5831_()), false);
                return 1;
            }).then(m_82129_("value", valueType).executes(ctx -> {
                GameRules.Value<?> rule = ctx.getSource().m_81372_().m_46469_().m_46170_(key);
                rule.m_7377_(String.valueOf(ctx.getArgument("value", Object.class)));
                ctx.getSource().m_288197_(() -> Component.m_237110_("commands.gamerule.set", name, rule.m_5831_()), true);
                return 1;
            })));
        }
        dispatcher.register(gamerule);
    }

    private static int setTime(CommandSourceStack source, int time) {
        for (ServerLevel level : source.m_81377_().m_129785_()) level.m_8615_(time);
        source.m_288197_(() -> Component.m_237110_("commands.time.set", time), true);
        // Returns the time as given, while the game returns the level's day time modulo 24000. For
        // a time of 30000, this gives 30000 where the game gives 6000.
        return time;
    }

    private static int setBlock(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        BlockPos pos = new BlockPos(IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z"));
        ResourceLocation id = ResourceLocationArgument.m_107011_(ctx, "block");
        if (!ForgeRegistries.BLOCKS.containsKey(id)) throw new CommandSyntaxException(Component.m_237110_("argument.block.id.invalid", id));
        // Always places the block's default state and takes no state or NBT syntax, unlike the
        // game's setblock.
        ctx.getSource().m_81372_().m_46597_(pos, ForgeRegistries.BLOCKS.getValue(id).m_49966_());
        ctx.getSource().m_288197_(() -> Component.m_237110_("commands.setblock.success", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), true);
        return 1;
    }

    private static int summon(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(ctx, "entity");
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(id)) throw new CommandSyntaxException(Component.m_237110_("entity.notFound", id));
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(id).m_20615_(ctx.getSource().m_81372_());
        if (entity == null) throw new CommandSyntaxException(Component.m_237115_("commands.summon.failed"));
        entity.m_6034_(DoubleArgumentType.getDouble(ctx, "x"), DoubleArgumentType.getDouble(ctx, "y"), DoubleArgumentType.getDouble(ctx, "z"));
        ctx.getSource().m_81372_().m_7967_(entity);
        ctx.getSource().m_288197_(() -> Component.m_237110_("commands.summon.success", entity.m_5446_()), true);
        return 1;
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** performPrefixedCommand: runs a command line (a leading slash is dropped); errors go back to the source. */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            // The game sends the raw message plus a separate line marking the error position. Here
            // the exception's whole message goes out as one line.
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.m_237115_("command.failed"));
            return 0;
        }
    }
}
