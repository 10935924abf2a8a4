package net.talvito.hahueuh.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.talvito.hahueuh.SpiritSpellAccess;
import net.talvito.hahueuh.api.Ability;
import net.talvito.hahueuh.magic.Spell;
import net.talvito.hahueuh.magic.SpellRegistry;

/** Client-side helpers for the skills screen. */
public final class SkillsScreenSupport {

    private SkillsScreenSupport() {}

    /**
     * Whether the local player's spirit allows casting the spell behind this skill.
     * Passes when there is no local player or no spell registered for the ability.
     */
    public static boolean withinSpiritTier(Ability ability) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return true;
        }
        Spell spell = SpellRegistry.get(ability.id()).orElse(null);
        // The tier check runs only for abilities that map to a registered spell.
        return spell == null
                || SpiritSpellAccess.allows(player, spell.school(), spell.totalMana());
    }
}
