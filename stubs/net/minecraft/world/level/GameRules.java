// Stand-in for Minecraft's net.minecraft.world.level.GameRules (1.20.1): named boolean and integer rules.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Registers only keepInventory of the game's many rules, and keys compare by identity, where the
 * game's Key compares by name.
 */
public class GameRules {
    private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();

    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.get()));
    }

    /** register */
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (TYPES.putIfAbsent(key, type.factory) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    /** getInt */
    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    /** Every registered rule, in registration order, for /gamerule. */
    public static java.util.Set<Key<?>> keys() {
        return TYPES.keySet();
    }

    public enum Category { PLAYER }

    public static final class Key<T extends Value<T>> {
        final String name;
        final Category category;

        Key(String name, Category category) {
            this.name = name;
            this.category = category;
        }

        /** getId */
        public String m_46328_() {
            return name;
        }

        /** A rule of this key at its default, to tell its kind. */
        public Value<?> newValue() {
            return TYPES.get(this).get();
        }
    }

    public static class Type<T extends Value<T>> {
        final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** deserialize: sets the rule from its text, as /gamerule does */
        public abstract void m_7377_(String text);

        /** serialize */
        public abstract String m_5831_();

        /** Whether /gamerule takes a true/false value for this rule. */
        public abstract boolean isBoolean();
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** create */
        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        /** get */
        public boolean m_46223_() {
            return value;
        }

        /** set */
        public void m_46246_(boolean v, MinecraftServer server) {
            // Ignores the server, so no change callback runs, unlike the game, which notifies on
            // set.
            value = v;
        }

        @Override
        public void m_7377_(String text) {
            value = Boolean.parseBoolean(text);
        }

        @Override
        public String m_5831_() {
            return Boolean.toString(value);
        }

        @Override
        public boolean isBoolean() {
            return true;
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        /** create */
        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        /** get */
        public int m_46288_() {
            return value;
        }

        @Override
        public void m_7377_(String text) {
            // A bad number throws here; the game's IntegerValue logs it and stores 0 instead.
            value = Integer.parseInt(text);
        }

        @Override
        public String m_5831_() {
            return Integer.toString(value);
        }

        @Override
        public boolean isBoolean() {
            return false;
        }
    }
}
