// Stand-in for Brigadier's com.mojang.brigadier.arguments.StringArgumentType: a word, quotable phrase or rest-of-line argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public enum StringType { SINGLE_WORD, QUOTABLE_PHRASE, GREEDY_PHRASE }

    private final StringType type;

    private StringArgumentType(StringType type) { this.type = type; }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public StringType getType() { return type; }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (type) {
            case SINGLE_WORD: return reader.readUnquotedString();
            case QUOTABLE_PHRASE: return reader.readString();
            default:
                String rest = reader.getRemaining();
                reader.setCursor(reader.getTotalLength());
                return rest;
        }
    }
}
