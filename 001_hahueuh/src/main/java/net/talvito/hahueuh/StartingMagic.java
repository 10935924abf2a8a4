package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.GateStatus;

/**
 * Rolls a player's <em>starting</em> magic. The chance only <em>shrinks</em> as the
 * roll progresses, so each successive grant is less likely than the last. A
 * {@link ConfigMagic#STARTING_MAGIC_MINIMUM_CHANCE} floor keeps it from dropping below
 * that minimum.
 */
public final class StartingMagic {

    private StartingMagic() {}

    /** The elements {@code player} hasn't yet been born with. */
    private static List<MagicSchool> available(ServerPlayer player) {
        List<MagicSchool> out = new ArrayList<>();
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            if (!school.rolledNatively(PlayerData.get(player))) out.add(school);
        }
        return out;
    }

    /**
     * Rolls the starting magic for {@code player}.
     *
     * @return the grants, in the order they were rolled (empty when nothing precipitated).
     */
    public static List<MagicSchool> roll(ServerPlayer player) {
        List<MagicSchool> granted = new ArrayList<>();
        if (!ConfigMagic.STARTING_MAGIC_ENABLED.get()) return granted;

        RandomSource random = player.m_217043_();
        // The chance starts at (100 - noMagicChance) and only ever moves downward.
        double chance = 100D - ConfigMagic.STARTING_MAGIC_NONE_CHANCE.get();
        double decay = ConfigMagic.STARTING_MAGIC_DECAY.get();
        double floor = ConfigMagic.STARTING_MAGIC_MINIMUM_CHANCE.get();

        while (chance > 0) {
            List<MagicSchool> available = available(player);
            available.removeAll(granted);
            // The first failed draw ends the roll. An empty pool ends it too, which is why an
            // element is never granted twice.
            if (available.isEmpty() || random.m_188500_() * 100D >= chance) break;
            granted.add(available.get(random.m_188503_(available.size())));
            // Example: chance 70, decay 25, floor 10 gives 70, 45, 20, 10, 10… With a positive
            // floor only a miss or an empty pool stops the loop. With a floor of 0 the chance can
            // reach 0 and end it.
            chance = Math.max(floor, chance - decay);
        }
        return granted;
    }

    /** Rolls {@code player}'s starting magic once. No-op when the roll is off. */
    public static void ensureRolled(ServerPlayer player) {
        if (!ConfigMagic.STARTING_MAGIC_ENABLED.get()) return;
        if (PlayerData.get(player).isMagicRolled()) return;

        // Marked rolled and synced before any grant, so a repeated call returns early.
        PlayerData.get(player).setMagicRolled(true);
        PlayerDataEvents.sync(player);

        List<MagicSchool> granted = roll(player);
        // Every element is granted before any message is sent.
        for (MagicSchool school : granted) school.grant(player, true);
        for (MagicSchool school : granted) {
            player.m_5661_(Component
                    .m_237110_("hahueuh.message.starting_magic_granted",
                            Component.m_237115_(school.translationKey))
                    .m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        }
        // A player granted nothing gets a partly open gate rather than an open one, unless the
        // defective roll hits first.
        rollGate(player, granted.isEmpty());
    }

    /**
     * Rolls {@code player}'s gate again, treating them as born without magic when
     * no element was rolled natively, and rerolls their gate strain.
     */
    public static void rerollGate(ServerPlayer player) {
        // Only natively rolled elements make the player count as not fresh.
        boolean fresh = true;
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            if (school.rolledNatively(PlayerData.get(player))) {
                fresh = false;
                break;
            }
        }
        rollGate(player, fresh);
        GateStrain.reroll(player);
    }

    /**
     * Rolls the starting gate: {@link ConfigMagic#STARTING_GATE_DEFECTIVE_CHANCE}
     * for defective, otherwise partly open when {@code fresh} (nothing precipitated)
     * and open when magic was granted.
     */
    private static void rollGate(ServerPlayer player, boolean fresh) {
        GateStatus gate;
        // The defective roll comes first, so it applies whether or not magic was granted.
        if (player.m_217043_().m_188500_() * 100D < ConfigMagic.STARTING_GATE_DEFECTIVE_CHANCE.get()) {
            gate = GateStatus.DEFECTIVE;
        } else {
            gate = fresh ? GateStatus.PARTLY_OPEN : GateStatus.OPEN;
        }

        PlayerData.get(player).setGateStatus(gate);
        PlayerDataEvents.sync(player);
        // The defective state is rerolled only after the gate status is stored and synced.
        if (gate == GateStatus.DEFECTIVE) GateDefectiveState.reroll(player);
        player.m_5661_(Component.m_237110_("hahueuh.message.starting_gate",
                Component.m_237115_(gate.translationKey)).m_130940_(ChatFormatting.GRAY), false);
    }

    /** Revokes every element, discards the roll and rolls again. */
    public static void reroll(ServerPlayer player) {
        // Elements and the rolled flag are cleared first; otherwise ensureRolled would return
        // without rolling.
        for (MagicSchool school : MagicSchool.ELEMENTS) school.grant(player, false);
        PlayerData.get(player).setMagicRolled(false);
        ensureRolled(player);
    }
}
