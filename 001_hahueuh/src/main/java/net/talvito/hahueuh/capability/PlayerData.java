package net.talvito.hahueuh.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.talvito.hahueuh.SpiritContracts;
import net.talvito.hahueuh.network.GateStatus;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.PlayerStatBlock;

/**
 * Everything the mod keeps per player: divine protections, magic gate and mana, stats, spirits,
 * wounds and the cost/cooldown toggles. Attached to every player by {@link PlayerDataEvents},
 * saved with the player, copied to the new player object on respawn, and mirrored to the
 * player's own client by {@link PlayerDataEvents#sync}.
 *
 * <p>Compound getters hand out the stored tag itself; callers that want a private copy take one.
 */
public final class PlayerData {

    public static final Capability<PlayerData> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private CompoundTag divineProtections = new CompoundTag();
    /** Both toggles start on: a player pays costs and waits out cooldowns until exempted. */
    private boolean cooldownsEnabled = true;
    private boolean manaCostEnabled = true;

    private GateStatus gateStatus = GateStatus.OPEN;
    /** A {@code GateDefectiveVariant} ordinal, -1 for none. */
    private int gateDefectiveVariant = -1;
    private int gateOutput;
    private int gateEfficiency;
    /** The gate's strain; written by GateStrain. */
    private int gateStrain;
    private int manaCurrent;
    private boolean magicRolled;
    /** Elements held natively, one bit per {@code MagicSchool} ordinal. */
    private int magicSchools;

    private PlayerStatBlock stats = PlayerStatBlock.UNROLLED;
    /** Temporary stat bonuses, indexed by {@link PlayerStat#ordinal()}. */
    private int[] tempStats = new int[PlayerStat.ORDERED.length];

    private CompoundTag wounds = new CompoundTag();

    private int spiritAffinity;
    private CompoundTag spiritRoster = new CompoundTag();
    /** Legacy elemental contract counts, see {@link SpiritContracts}. */
    private int[] spiritContracts = SpiritContracts.empty();
    /** Named spirits contracted, one bit per {@code NamedSpirit} ordinal. */
    private int namedSpirits;
    private long spiritAbilityLocks;
    private CompoundTag tempSpirits = new CompoundTag();

    /** The player's data, or {@code null} when none is attached. */
    public static PlayerData get(Player player) {
        return player == null ? null : player.getCapability(CAPABILITY).orElse(null);
    }

    // ---- divine protections ----

    public CompoundTag getDivineProtections() {
        return divineProtections;
    }

    public void setDivineProtections(CompoundTag tag) {
        divineProtections = tag == null ? new CompoundTag() : tag;
    }

    public boolean isCooldownsEnabled() {
        return cooldownsEnabled;
    }

    public void setCooldownsEnabled(boolean value) {
        cooldownsEnabled = value;
    }

    public boolean isManaCostEnabled() {
        return manaCostEnabled;
    }

    public void setManaCostEnabled(boolean value) {
        manaCostEnabled = value;
    }

    // ---- magic ----

    public GateStatus getGateStatus() {
        return gateStatus;
    }

    public void setGateStatus(GateStatus status) {
        gateStatus = status == null ? GateStatus.OPEN : status;
    }

    public void setGateDefectiveVariant(int variant) {
        gateDefectiveVariant = variant;
    }

    public int getGateOutput() {
        return gateOutput;
    }

    public void setGateOutput(int value) {
        gateOutput = value;
    }

    public int getGateEfficiency() {
        return gateEfficiency;
    }

    public void setGateEfficiency(int value) {
        gateEfficiency = value;
    }

    public void setGateStrain(int value) {
        gateStrain = value;
    }

    public int getManaCurrent() {
        return manaCurrent;
    }

    public void setManaCurrent(int value) {
        manaCurrent = value;
    }

    public boolean isMagicRolled() {
        return magicRolled;
    }

    public void setMagicRolled(boolean value) {
        magicRolled = value;
    }

    public int getMagicSchools() {
        return magicSchools;
    }

    public void setMagicSchools(int mask) {
        magicSchools = mask;
    }

    // ---- stats ----

    public PlayerStatBlock getStats() {
        return stats;
    }

    public void setStats(PlayerStatBlock block) {
        stats = block == null ? PlayerStatBlock.UNROLLED : block;
    }

    /** The temporary bonus stored for the stat with this ordinal; 0 outside the stats. */
    public int getTempStat(int ordinal) {
        return ordinal >= 0 && ordinal < tempStats.length ? tempStats[ordinal] : 0;
    }

    public void setTempStat(int ordinal, int value) {
        if (ordinal >= 0 && ordinal < tempStats.length) tempStats[ordinal] = value;
    }

    // ---- wounds ----

    public CompoundTag getWounds() {
        return wounds;
    }

    public void setWounds(CompoundTag tag) {
        wounds = tag == null ? new CompoundTag() : tag;
    }

    // ---- spirits ----

    public int getSpiritAffinity() {
        return spiritAffinity;
    }

    public void setSpiritAffinity(int value) {
        spiritAffinity = value;
    }

    public CompoundTag getSpiritRoster() {
        return spiritRoster;
    }

    public void setSpiritRoster(CompoundTag tag) {
        spiritRoster = tag == null ? new CompoundTag() : tag;
    }

    public int[] getSpiritContracts() {
        return spiritContracts;
    }

    public int getNamedSpirits() {
        return namedSpirits;
    }

    public void setNamedSpirits(int mask) {
        namedSpirits = mask;
    }

    public long getSpiritAbilityLocks() {
        return spiritAbilityLocks;
    }

    public void setSpiritAbilityLocks(long mask) {
        spiritAbilityLocks = mask;
    }

    public CompoundTag getTempSpirits() {
        return tempSpirits;
    }

    public void setTempSpirits(CompoundTag tag) {
        tempSpirits = tag == null ? new CompoundTag() : tag;
    }

    // ---- saving ----

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("DivineProtections", divineProtections.m_6426_());
        tag.m_128379_("CooldownsEnabled", cooldownsEnabled);
        tag.m_128379_("ManaCostEnabled", manaCostEnabled);
        tag.m_128405_("GateStatus", gateStatus.ordinal());
        tag.m_128405_("GateDefectiveVariant", gateDefectiveVariant);
        tag.m_128405_("GateOutput", gateOutput);
        tag.m_128405_("GateEfficiency", gateEfficiency);
        tag.m_128405_("GateStrain", gateStrain);
        tag.m_128405_("ManaCurrent", manaCurrent);
        tag.m_128379_("MagicRolled", magicRolled);
        tag.m_128405_("MagicSchools", magicSchools);
        tag.m_128365_("Stats", stats.save());
        tag.m_128385_("TempStats", tempStats.clone());
        tag.m_128365_("Wounds", wounds.m_6426_());
        tag.m_128405_("SpiritAffinity", spiritAffinity);
        tag.m_128365_("SpiritRoster", spiritRoster.m_6426_());
        tag.m_128385_("SpiritContracts", spiritContracts.clone());
        tag.m_128405_("NamedSpirits", namedSpirits);
        tag.m_128356_("SpiritAbilityLocks", spiritAbilityLocks);
        tag.m_128365_("TempSpirits", tempSpirits.m_6426_());
        return tag;
    }

    /** Replaces every value; a key missing from the tag reads as a fresh player's value. */
    public void deserializeNBT(CompoundTag tag) {
        divineProtections = tag.m_128469_("DivineProtections").m_6426_();
        cooldownsEnabled = !tag.m_128441_("CooldownsEnabled") || tag.m_128471_("CooldownsEnabled");
        manaCostEnabled = !tag.m_128441_("ManaCostEnabled") || tag.m_128471_("ManaCostEnabled");
        gateStatus = GateStatus.byOrdinal(tag.m_128451_("GateStatus"));
        gateDefectiveVariant = tag.m_128441_("GateDefectiveVariant") ? tag.m_128451_("GateDefectiveVariant") : -1;
        gateOutput = tag.m_128451_("GateOutput");
        gateEfficiency = tag.m_128451_("GateEfficiency");
        gateStrain = tag.m_128451_("GateStrain");
        manaCurrent = tag.m_128451_("ManaCurrent");
        magicRolled = tag.m_128471_("MagicRolled");
        magicSchools = tag.m_128451_("MagicSchools");
        stats = PlayerStatBlock.load(tag.m_128469_("Stats"));
        tempStats = new int[PlayerStat.ORDERED.length];
        int[] storedTemp = tag.m_128465_("TempStats");
        System.arraycopy(storedTemp, 0, tempStats, 0, Math.min(storedTemp.length, tempStats.length));
        wounds = tag.m_128469_("Wounds").m_6426_();
        spiritAffinity = tag.m_128451_("SpiritAffinity");
        spiritRoster = tag.m_128469_("SpiritRoster").m_6426_();
        spiritContracts = SpiritContracts.normalize(tag.m_128465_("SpiritContracts").clone());
        namedSpirits = tag.m_128451_("NamedSpirits");
        spiritAbilityLocks = tag.m_128454_("SpiritAbilityLocks");
        tempSpirits = tag.m_128469_("TempSpirits").m_6426_();
    }

    /** Makes this a copy of {@code other}. */
    public void copyFrom(PlayerData other) {
        deserializeNBT(other.serializeNBT());
    }
}
