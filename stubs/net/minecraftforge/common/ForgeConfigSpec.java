// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: keyed config values that hold their defaults until set.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** Every value of this spec by its key, in definition order. */
    public Map<String, ConfigValue<?>> getValues() {
        // Forge's getValues returns an UnmodifiableConfig keyed by config path, while this stub
        // returns a flat map keyed by the key strings.
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /** The file comment of the next value; the stand-in writes no file, so it is not kept. */
        public Builder comment(String... lines) {
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            if (values.putIfAbsent(value.key, value) != null) throw new IllegalArgumentException("Duplicate config key " + value.key);
            return value;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(key, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(key, defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(key, defaultValue, v -> v.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        final String key;
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(String key, T defaultValue, Predicate<T> valid) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /** A value the spec refuses is stored as the default, as Forge corrects a bad file entry. */
        public void set(T newValue) {
            // Forge's set writes the value into the config without checking it. This stub checks
            // it here, so null, a number outside its range, or a list with a refused element
            // becomes the default.
            value = newValue != null && valid.test(newValue) ? newValue : defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, boolean defaultValue) {
            super(key, defaultValue, v -> true);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, int defaultValue, int min, int max) {
            super(key, defaultValue, v -> v >= min && v <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, double defaultValue, double min, double max) {
            super(key, defaultValue, v -> v >= min && v <= max);
        }
    }
}
