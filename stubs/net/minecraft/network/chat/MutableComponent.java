// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (1.20.1): the one component class, literal or translatable.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /** The literal text; null for a translatable component. */
    private final String text;
    /** The translation key; null for a literal component. */
    private final String key;
    private final Object[] args;
    private final List<Component> siblings;
    private Style style;

    private MutableComponent(String text, String key, Object[] args, List<Component> siblings, Style style) {
        this.text = text;
        this.key = key;
        this.args = args;
        this.siblings = siblings;
        this.style = style;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(Objects.requireNonNull(text), null, new Object[0], new ArrayList<>(), Style.f_131099_);
    }

    static MutableComponent translatable(String key, Object[] args) {
        return new MutableComponent(null, Objects.requireNonNull(key), args == null ? new Object[0] : args.clone(),
                new ArrayList<>(), Style.f_131099_);
    }

    /** copy */
    @Override public MutableComponent m_6881_() { return new MutableComponent(text, key, args, new ArrayList<>(siblings), style); }

    /** setStyle */
    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    /** append: adds a sibling */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append: adds a literal sibling */
    public MutableComponent m_130946_(String text) { return m_7220_(literal(text)); }

    /** withStyle: applies one format (a colour sets the colour) */
    public MutableComponent m_130940_(ChatFormatting format) { return m_6270_(style.m_131157_(format)); }

    private String ownText() {
        if (text != null) return text;
        if (args.length == 0) return key;
        StringJoiner out = new StringJoiner(", ", key + "[", "]");
        for (Object arg : args) out.add(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        return out.toString();
    }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(ownText());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }

    /** The readable text, as getString gives it. */
    @Override public String toString() { return getString(); }
}
