/*
 * Four protection tiers, each with a lowercase id, a chat colour, a translation key built from
 * that id, and suppliers for its roll weight and id pool. The suppliers read the config on each
 * call to weight() or configuredIds(), and byId maps a stored id string back to its tier.
 */
package net.talvito.hahueuh;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

/**
 * The four tiers of divine protection. Each tier's roll weight and
 * id pool come from the config.
 */
public enum DivineProtectionRarity {

    /**
     * These lambdas wait to read the config until weight() or configuredIds() runs, so each call
     * sees the current config value.
     */
    COMMON      ("common",    ChatFormatting.WHITE,
                    () -> ConfigDivineProtection.WEIGHT_COMMON.get(),
                    () -> ConfigDivineProtection.POOL_COMMON.get()),
    RARE        ("rare",      ChatFormatting.AQUA,
                    () -> ConfigDivineProtection.WEIGHT_RARE.get(),
                    () -> ConfigDivineProtection.POOL_RARE.get()),
    LEGENDARY   ("legendary", ChatFormatting.GOLD,
                    () -> ConfigDivineProtection.WEIGHT_LEGENDARY.get(),
                    () -> ConfigDivineProtection.POOL_LEGENDARY.get()),
    DIVINE      ("divine",    ChatFormatting.LIGHT_PURPLE,
                    () -> ConfigDivineProtection.WEIGHT_DIVINE.get(),
                    () -> ConfigDivineProtection.POOL_DIVINE.get());

    public final String id;
    public final ChatFormatting colour;
    /** Translation key for the tier's name. */
    public final String translationKey;
    private final Supplier<Double> weight;
    private final Supplier<List<? extends String>> pool;

    DivineProtectionRarity(String id, ChatFormatting colour,
                           Supplier<Double> weight,
                           Supplier<List<? extends String>> pool) {
        this.id = id;
        this.colour = colour;
        this.weight = weight;
        this.pool = pool;
        // For COMMON this yields "hahueuh.divine_protection.rarity.common".
        this.translationKey = "hahueuh.divine_protection.rarity." + id;
    }

    public double weight() {
        // A negative configured weight becomes 0.0, for example -2.5 gives 0.0, so no tier's
        // weight is below zero.
        return Math.max(0.0, weight.get());
    }

    public List<? extends String> configuredIds() {
        return pool.get();
    }

    public static DivineProtectionRarity byId(String id) {
        for (DivineProtectionRarity r : values()) {
            // The match ignores case, so "Rare" finds RARE, and a null id matches no tier.
            if (r.id.equalsIgnoreCase(id)) return r;
        }
        // Unknown ids give null rather than a default tier.
        return null;
    }
}
