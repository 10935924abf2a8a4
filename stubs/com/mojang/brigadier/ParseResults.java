// Stand-in for Brigadier's com.mojang.brigadier.ParseResults: how far a command line was parsed.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Map;

public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    private final ImmutableStringReader reader;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    public ParseResults(CommandContextBuilder<S> context, ImmutableStringReader reader,
                        Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    public CommandContextBuilder<S> getContext() { return context; }
    /** The reader where parsing stopped; anything it can still read was not understood. */
    public ImmutableStringReader getReader() { return reader; }
    /** Why each child of the last parsed node refused the rest of the input. */
    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() { return exceptions; }
}
