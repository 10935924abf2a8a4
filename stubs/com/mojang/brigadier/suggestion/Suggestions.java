// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions: a sorted list of completions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * create ignores command, which Brigadier's uses to stretch every suggestion over one shared
 * range.
 */
public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());

    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() { return suggestions; }

    /** Duplicates dropped, ordered by text ignoring case. */
    public static Suggestions create(String command, Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) return EMPTY;
        List<Suggestion> sorted = new ArrayList<>(new LinkedHashSet<>(suggestions));
        sorted.sort(Suggestion::compareToIgnoreCase);
        return new Suggestions(sorted);
    }
}
