package net.talvito.hahueuh.magic;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.talvito.hahueuh.MagicSchool;

/**
 * Every spell, by id. Costs climb with the spell's rank (plain, El, Ul, Al) so that each spirit
 * grade's spell cap (ConfigSpirit: 250, 500, 750, 1500) admits one more rank. The flow per tick
 * climbs 1 to 4 with the rank, so at the default fail ratio of 0.5 a gate of output 3 channels the
 * plain spells, 5 the El, 7 the Ul and 9 (Beatrice's) Al Karum.
 */
public final class SpellRegistry {

    private static final Map<ResourceLocation, Spell> SPELLS = new LinkedHashMap<>();

    static {
        register(new Spell(Spells.SHAMAK, MagicSchool.YIN, 100, 1, 8));
        register(new Spell(Spells.EL_SHAMAK, MagicSchool.YIN, 300, 2, 15));
        register(new Spell(Spells.UL_SHAMAK, MagicSchool.YIN, 700, 3, 30));
        register(new Spell(Spells.AL_KARUM, MagicSchool.YIN, 1200, 4, 60));
        register(new Spell(Spells.MINYA, MagicSchool.YIN, 150, 1, 6));
        register(new Spell(Spells.EL_MINYA, MagicSchool.YIN, 400, 2, 12));
        register(new Spell(Spells.UL_MINYA, MagicSchool.YIN, 700, 3, 20));
        register(new Spell(Spells.VITA, MagicSchool.YIN, 120, 1, 10));
        register(new Spell(Spells.EL_VITA, MagicSchool.YIN, 350, 2, 20));
    }

    private SpellRegistry() {}

    private static void register(Spell spell) {
        SPELLS.put(spell.id(), spell);
    }

    /** The spell with this id; empty for an unknown id. */
    public static Optional<Spell> get(ResourceLocation id) {
        return Optional.ofNullable(SPELLS.get(id));
    }

    /** Every spell, in registration order. */
    public static Collection<Spell> all() {
        return Collections.unmodifiableCollection(SPELLS.values());
    }
}
