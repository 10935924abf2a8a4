package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.GateStatus;

/**
 * The figures a player's gate was rolled with (output and efficiency) and the strain it is under.
 * A fresh player's figures are 0 until first read, when they are rolled the way a mob's are.
 */
public final class GateStrain {

    private GateStrain() {}

    /** Rolls the player's output and efficiency if they were never rolled. */
    public static void ensureRolled(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        // Zero is the unrolled state; a crippled gate holds 1 and is left alone.
        if (data.getGateOutput() > 0 && data.getGateEfficiency() > 0) return;
        rollFigures(player, data);
        PlayerDataEvents.sync(player);
    }

    /** Sets the strain on the player's gate, never below 0. */
    public static void setStrain(ServerPlayer player, int strain) {
        PlayerData.get(player).setGateStrain(Math.max(0, strain));
        PlayerDataEvents.sync(player);
    }

    /**
     * Rolls the gate anew: output and efficiency are rolled again, unless the gate is defective
     * (its defect keeps the figures it set), and the strain is cleared.
     */
    public static void reroll(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        if (data.getGateStatus() != GateStatus.DEFECTIVE) rollFigures(player, data);
        data.setGateStrain(0);
        PlayerDataEvents.sync(player);
    }

    private static void rollFigures(ServerPlayer player, PlayerData data) {
        RandomSource random = player.m_217043_();
        // The 1 + offset keeps a rolled gate at least 1: a maximum of 10 rolls 1..10.
        data.setGateOutput(1 + random.m_188503_(Math.max(1, ConfigMagic.GATE_OUTPUT_MAX.get())));
        data.setGateEfficiency(1 + random.m_188503_(Math.max(1, ConfigMagic.GATE_EFFICIENCY_MAX.get())));
    }
}
