// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestion: one completion replacing a span of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;
import java.util.Objects;

/**
 * Has no getters, apply or Comparable, unlike Brigadier's Suggestion.
 */
public class Suggestion {
    private final StringRange range;
    private final String text;
    private final Message tooltip;

    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
        this.tooltip = tooltip;
    }

    public int compareToIgnoreCase(Suggestion o) { return text.compareToIgnoreCase(o.text); }

    @Override public boolean equals(Object o) {
        return o instanceof Suggestion s && s.range.equals(range) && s.text.equals(text) && Objects.equals(s.tooltip, tooltip);
    }
    @Override public int hashCode() { return Objects.hash(range, text, tooltip); }
    @Override public String toString() { return "Suggestion{range=" + range + ", text='" + text + "'}"; }
}
