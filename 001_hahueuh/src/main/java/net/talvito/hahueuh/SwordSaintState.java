package net.talvito.hahueuh;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-scoped record of whether the single Dragon Sword Reid has been issued.
 */
public class SwordSaintState extends SavedData {

    private static final String FILE = "hahueuh_sword_saint";
    private static final String ISSUED_KEY = "SwordIssued";

    private boolean swordIssued;

    /**
     * Loaded on first use, or created empty when nothing is saved, and then shared for the world.
     */
    public static SwordSaintState get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(SwordSaintState::load, SwordSaintState::new, FILE);
    }

    public static SwordSaintState load(CompoundTag tag) {
        SwordSaintState s = new SwordSaintState();
        // A tag without this key reads as false, so a save without it counts as not issued.
        s.swordIssued = tag.m_128471_(ISSUED_KEY);
        return s;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_(ISSUED_KEY, swordIssued);
        return tag;
    }

    /** {@code true} once the universe's single sword has been handed to someone. */
    public boolean swordIssued() {
        return swordIssued;
    }

    /** Record that the sword now exists somewhere. */
    public void markSwordIssued() {
        // Returns early when already set, so repeat calls change nothing.
        if (swordIssued) return;
        swordIssued = true;
        m_77762_();
    }
}
