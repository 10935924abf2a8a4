package net.talvito.hahueuh.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.talvito.hahueuh.network.PlayerStatBlock;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/**
 * Everything the mod keeps per mob: its Witch Factor authority, its magic roll, gate and mana,
 * its stat block and its divine protections. Attached to every mob by {@link PlayerDataEvents}
 * and saved with it.
 */
public final class MobWitchFactorData {

    public static final Capability<MobWitchFactorData> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private WitchFactorAuthority authority = WitchFactorAuthority.NONE;
    private int variant;
    private int fingerHands;
    /** 0 unrolled, 1 rolled non-user, 2 rolled user (see MobMagic). */
    private int magicRolled;
    /** Schools held, one bit per {@code MagicSchool} ordinal. */
    private int magicSchools;
    private int gateOutput;
    private int gateEfficiency;
    private int manaCurrent;
    private PlayerStatBlock stats = PlayerStatBlock.UNROLLED;
    private CompoundTag divineProtections = new CompoundTag();

    /**
     * The mob's data. A mob without the capability attached reads a blank, unattached copy, so
     * its reads see the empty state and its writes are kept nowhere.
     */
    public static MobWitchFactorData get(Mob mob) {
        return mob.getCapability(CAPABILITY).orElse(new MobWitchFactorData());
    }

    public WitchFactorAuthority getAuthority() {
        return authority;
    }

    public void setAuthority(WitchFactorAuthority value) {
        authority = value == null ? WitchFactorAuthority.NONE : value;
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int value) {
        variant = value;
    }

    public int getFingerHands() {
        return fingerHands;
    }

    public void setFingerHands(int value) {
        fingerHands = value;
    }

    public int getMagicRolled() {
        return magicRolled;
    }

    public void setMagicRolled(int value) {
        magicRolled = value;
    }

    public int getMagicSchools() {
        return magicSchools;
    }

    public void setMagicSchools(int mask) {
        magicSchools = mask;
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

    public int getManaCurrent() {
        return manaCurrent;
    }

    public void setManaCurrent(int value) {
        manaCurrent = value;
    }

    public PlayerStatBlock getStats() {
        return stats;
    }

    public void setStats(PlayerStatBlock block) {
        stats = block == null ? PlayerStatBlock.UNROLLED : block;
    }

    /** The stored tag itself; callers that want a private copy take one. */
    public CompoundTag getDivineProtections() {
        return divineProtections;
    }

    public void setDivineProtections(CompoundTag tag) {
        divineProtections = tag == null ? new CompoundTag() : tag;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Authority", authority.name());
        tag.m_128405_("Variant", variant);
        tag.m_128405_("FingerHands", fingerHands);
        tag.m_128405_("MagicRolled", magicRolled);
        tag.m_128405_("MagicSchools", magicSchools);
        tag.m_128405_("GateOutput", gateOutput);
        tag.m_128405_("GateEfficiency", gateEfficiency);
        tag.m_128405_("ManaCurrent", manaCurrent);
        tag.m_128365_("Stats", stats.save());
        tag.m_128365_("DivineProtections", divineProtections.m_6426_());
        return tag;
    }

    /** Replaces every value; a key missing from the tag reads as a fresh mob's value. */
    public void deserializeNBT(CompoundTag tag) {
        authority = WitchFactorAuthority.byName(tag.m_128461_("Authority"));
        variant = tag.m_128451_("Variant");
        fingerHands = tag.m_128451_("FingerHands");
        magicRolled = tag.m_128451_("MagicRolled");
        magicSchools = tag.m_128451_("MagicSchools");
        gateOutput = tag.m_128451_("GateOutput");
        gateEfficiency = tag.m_128451_("GateEfficiency");
        manaCurrent = tag.m_128451_("ManaCurrent");
        stats = PlayerStatBlock.load(tag.m_128469_("Stats"));
        divineProtections = tag.m_128469_("DivineProtections").m_6426_();
    }
}
