package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.network.GateDefectiveVariant;
import net.talvito.hahueuh.network.GateStatus;

/**
 * The player's magic gate: its status, output and efficiency, and the
 * transitions that open, perfect or cripple it.
 */
public final class MagicGate {

    private MagicGate() {}

    /** The gate's status; OPEN when there is no data. */
    public static GateStatus statusOf(PlayerData data) {
        return data == null ? GateStatus.OPEN : data.getGateStatus();
    }

    /** Gate output, at least 1; 1 when there is no data. */
    public static int baseOutput(PlayerData data) {
        // A stored value of 0 or below reads as 1.
        return data == null ? 1 : Math.max(1, data.getGateOutput());
    }

    /** Gate efficiency, at least 1; 1 when there is no data. */
    public static int baseEfficiency(PlayerData data) {
        return data == null ? 1 : Math.max(1, data.getGateEfficiency());
    }

    /**
     * Opens the gate and clears its defect variant, unless the player holds
     * Od Lagna, in which case the gate is left untouched.
     */
    public static void openFor(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        // An Od Lagna holder returns before any write or sync.
        if (OdLagna.heldBy(data)) return;
        data.setGateStatus(GateStatus.OPEN);
        // -1 lies outside the ordinals crippleFor stores, so it marks no variant.
        data.setGateDefectiveVariant(-1);
        PlayerDataEvents.sync(player);
    }

    /**
     * Opens the gate, clears its strain and raises output and efficiency to
     * their configured maximums.
     */
    public static void perfectFor(ServerPlayer player) {
        // Under Od Lagna the status stays as it was, but strain, output and efficiency still
        // change below.
        openFor(player);
        GateStrain.setStrain(player, 0);
        // Data is fetched again after openFor, which may already have synced once.
        PlayerData data = PlayerData.get(player);
        data.setGateOutput(ConfigMagic.GATE_OUTPUT_MAX.get());
        data.setGateEfficiency(ConfigMagic.GATE_EFFICIENCY_MAX.get());
        PlayerDataEvents.sync(player);
    }

    /**
     * Marks the gate defective with the no-release variant and drops output and
     * efficiency to 1.
     */
    public static void crippleFor(ServerPlayer player) {
        // Unlike openFor, this ignores Od Lagna.
        PlayerData data = PlayerData.get(player);
        data.setGateStatus(GateStatus.DEFECTIVE);
        data.setGateDefectiveVariant(GateDefectiveVariant.NO_RELEASE.ordinal());
        data.setGateOutput(1);
        data.setGateEfficiency(1);
        PlayerDataEvents.sync(player);
    }
}
