package net.talvito.hahueuh.magic;

import net.minecraft.resources.ResourceLocation;
import net.talvito.hahueuh.MagicSchool;

/**
 * A spell: its school, the mana it costs in all, the mana per tick its channel draws through the
 * caster's gate, and how long it rests after a cast.
 *
 * @param totalMana       mana the whole cast costs, before the caster's efficiency
 * @param manaPerTick     the flow the channel asks of the caster's gate output
 * @param cooldownSeconds seconds before the spell can be cast again; 0 for none
 */
public record Spell(ResourceLocation id, MagicSchool school, int totalMana, int manaPerTick, int cooldownSeconds) {

    /** The cooldown this spell runs on; each spell rests on its own. */
    public ResourceLocation cooldownId() {
        return id;
    }
}
