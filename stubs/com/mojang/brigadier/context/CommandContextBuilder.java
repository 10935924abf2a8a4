// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContextBuilder: a CommandContext being filled in by the parser.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * withNode ignores its node and only widens the range, whereas Brigadier's also records the node;
 * build takes no input and drops the range.
 */
public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private S source;
    private Command<S> command;
    private StringRange range;

    public CommandContextBuilder(S source, int start) {
        this.source = source;
        this.range = StringRange.at(start);
    }

    public S getSource() { return source; }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) { this.command = command; return this; }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange nodeRange) {
        range = StringRange.encompassing(range, nodeRange);
        return this;
    }
    public StringRange getRange() { return range; }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, range.getStart());
        copy.arguments.putAll(arguments);
        copy.command = command;
        copy.range = range;
        return copy;
    }

    public CommandContext<S> build() {
        return new CommandContext<>(source, new LinkedHashMap<>(arguments), command);
    }
}
