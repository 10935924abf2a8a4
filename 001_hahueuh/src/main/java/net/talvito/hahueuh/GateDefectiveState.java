package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.GateDefectiveVariant;

/**
 * How a defective gate fails: rolls one of the {@link GateDefectiveVariant}s and applies it.
 */
public final class GateDefectiveState {

    private GateDefectiveState() {}

    /** Rolls the way the player's defective gate fails, stores it and applies what it does. */
    public static void reroll(ServerPlayer player) {
        GateDefectiveVariant[] variants = GateDefectiveVariant.values();
        GateDefectiveVariant variant = variants[player.m_217043_().m_188503_(variants.length)];
        PlayerData data = PlayerData.get(player);
        data.setGateDefectiveVariant(variant.ordinal());
        switch (variant) {
            // Nothing gets out of the gate, so it works at the floor of both figures, as
            // MagicGate.crippleFor leaves it.
            case NO_RELEASE -> {
                data.setGateOutput(1);
                data.setGateEfficiency(1);
            }
        }
        PlayerDataEvents.sync(player);
    }
}
