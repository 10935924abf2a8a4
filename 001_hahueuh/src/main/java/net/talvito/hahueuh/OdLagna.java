package net.talvito.hahueuh;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.capability.PlayerData;

/**
 * "Od Lagna" — a divine protection whose holder earns other protections, with its own mending
 * and its refusals of the Witch Factor and of spirits.
 */
public final class OdLagna {

    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "od_lagna");

    private OdLagna() {}

    /** Whether this player data holds Od Lagna. */
    public static boolean heldBy(PlayerData data) {
        return data != null && DivineProtections.hasIn(data.getDivineProtections(), PROTECTION_ID);
    }

    /** Lookup-by-entity convenience; false for null. */
    public static boolean heldBy(LivingEntity entity) {
        return entity != null && DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Whether {@code protection} can never be earned through Od Lagna — true of Od Lagna
     *  itself and of every id listed in {@link ConfigDivineProtection#OD_LAGNA_BLOCKED}. */
    public static boolean blocked(ResourceLocation protection) {
        // Od Lagna is always refused, so it can never grant itself. A null id would throw below,
        // and award guards against that.
        if (PROTECTION_ID.equals(protection)) return true;
        // Config entries must match the full namespace:path text exactly, including case.
        String id = protection.toString();
        for (String blocked : ConfigDivineProtection.OD_LAGNA_BLOCKED.get()) {
            if (id.equals(blocked)) return true;
        }
        return false;
    }

    /**
     * Whether granting Sword Saint would take it from another owner while
     * {@link ConfigDivineProtection#OD_LAGNA_TAKES_SWORD_SAINT} is off.
     */
    private static boolean wouldStealSwordSaint(ServerPlayer player, ResourceLocation protection) {
        if (!SwordSaint.PROTECTION_ID.equals(protection)) return false;
        if (ConfigDivineProtection.OD_LAGNA_TAKES_SWORD_SAINT.get()) return false;
        MinecraftServer server = player.m_20194_();
        // Without a server, ownership cannot be checked, so the grant is not held back.
        if (server == null) return false;
        UUID owner = DivineProtectionOwners.get(server).ownerOf(protection);
        // Re-granting to the player who already owns it does not count as taking it.
        return owner != null && !owner.equals(player.m_20148_());
    }

    /**
     * Grants {@code protection} to an Od Lagna holder, skipping blocked and already owned
     * protections, unknown ids, and Sword Saint while another player owns it (see
     * {@link #wouldStealSwordSaint}). Returns whether it was newly granted. No-op for non-holders.
     */
    public static boolean award(ServerPlayer player, ResourceLocation protection) {
        if (protection == null || !heldBy(player)) return false;
        if (blocked(protection) || DivineProtections.owns(player, protection))
            return false;
        if (wouldStealSwordSaint(player, protection)) return false;
        DivineProtections.DivineProtection entry = DivineProtections.get(protection);
        if (entry == null) return false;
        // The protection is only granted once enough deeds have been counted for it.
        if (!deedThresholdMet(player, protection)) return false;
        // If the grant fails, no sound, message or ripple effects follow.
        if (!DivineProtections.grant(player, protection)) return false;

        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_276532_, SoundSource.PLAYERS, 0.8f, 1.4f);
        player.m_5661_(Component.m_237110_("hahueuh.message.od_lagna_earned",
                entry.displayName()).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        // Ripples call award again with the full checks, deed tally included. A child protection
        // may therefore not be granted yet. Recursion ends because owned protections are refused.
        onAwarded(player, protection);
        return true;
    }

    /**
     * Whether {@code protection} may be learned yet, per
     * ConfigDivineProtection.OD_LAGNA_ACTIONS_TO_LEARN. Phoenix is exempt, and a threshold of 1 or
     * less passes at once; otherwise each call bumps the deed tally for the protection and passes
     * once the tally reaches the threshold.
     */
    private static boolean deedThresholdMet(ServerPlayer player, ResourceLocation protection) {
        // Phoenix skips the tally entirely, so no deed is counted for it.
        if (Phoenix.PROTECTION_ID.equals(protection)) return true;
        int needed = ConfigDivineProtection.OD_LAGNA_ACTIONS_TO_LEARN.get();
        if (needed <= 1) return true;
        // With needed at 3, the grant passes on the call where the returned tally first reaches 3.
        // Earlier calls only count.
        return DivineProtections.bumpDeed(player, protection) >= needed;
    }

    /**
     * Ripple effects of a grant: arming a fresh Phoenix, Training begetting Instruction, and
     * Initiative together with Second Coming begetting First Sight.
     */
    private static void onAwarded(ServerPlayer player, ResourceLocation protection) {
        if (Phoenix.PROTECTION_ID.equals(protection)) {
            Phoenix.ensureNext(player);
        }
        if (Training.PROTECTION_ID.equals(protection)) {
            award(player, Instruction.PROTECTION_ID);
        }
        // Either protection of the pair can trigger this, so First Sight follows whichever of the
        // two arrives second.
        if ((Initiative.PROTECTION_ID.equals(protection)
                || SecondComing.PROTECTION_ID.equals(protection))
                && DivineProtections.has(player, Initiative.PROTECTION_ID)
                && DivineProtections.has(player, SecondComing.PROTECTION_ID)) {
            award(player, FirstSight.PROTECTION_ID);
        }
    }

    /**
     * Mending while the holder is hurt: regeneration at the configured level (none at 0) plus
     * WATER-school spirit particles of random rank around the body.
     */
    public static void tickMending(ServerPlayer player) {
        // Nothing happens at full health, so no effect is applied and no particles are spawned.
        if (player.m_21223_() >= player.m_21233_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        int mendingLevel = ConfigDivineProtection.OD_LAGNA_MENDING_LEVEL.get();
        if (mendingLevel > 0) {
            // The amplifier is zero-based, so mending level 1 gives amplifier 0. Renewed every 10
            // ticks, the 50-tick duration runs 50 down to 41, which holds a heal tick (a multiple
            // of 50 >> amplifier) at every level; it lapses within 2.5 seconds once calls stop.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, mendingLevel - 1,
                    true, true, true));
        }
        int marks = ConfigDivineProtection.OD_LAGNA_MENDING_PARTICLES.get();
        RandomSource random = player.m_217043_();
        for (int i = 0; i < marks; i++) {
            SpiritRank rank = SPIRIT_TIERS[random.m_188503_(SPIRIT_TIERS.length)];
            double angle = random.m_188500_() * Math.PI * 2;
            // Particles spawn 0.5 to 1.2 blocks out and from 0.2 up to 0.2 plus the body height.
            double radius = 0.5 + random.m_188500_() * 0.7;
            level.m_8767_(ModParticles.get(rank, MagicSchool.WATER),
                    player.m_20185_() + Math.cos(angle) * radius,
                    player.m_20186_() + 0.2 + random.m_188500_() * player.m_20206_(),
                    player.m_20189_() + Math.sin(angle) * radius,
                    1, 0, 0.02, 0, 0.01);
        }
    }

    /**
     * values() clones the array on each call, so one copy is cached for the particle loop.
     */
    private static final SpiritRank[] SPIRIT_TIERS = SpiritRank.values();

    /** Refuses the Witch Factor to an Od Lagna holder with a chat message. Returns true (the
     *  caller aborts) iff Od Lagna is held. */
    public static boolean refusesWitchFactor(ServerPlayer player) {
        // A true result tells the caller to abort. Non-holders get no message.
        if (!heldBy(player)) return false;
        player.m_5661_(Component.m_237115_("hahueuh.message.od_lagna_no_witch_factor")
                .m_130940_(ChatFormatting.DARK_PURPLE), false);
        return true;
    }

    /** Refuses spirits to an Od Lagna holder with an action-bar message. Returns true (the
     *  caller aborts) iff Od Lagna is held. */
    public static boolean refusesSpirits(ServerPlayer player) {
        if (!heldBy(player)) return false;
        player.m_5661_(Component.m_237115_("hahueuh.message.od_lagna_no_spirits")
                .m_130940_(ChatFormatting.DARK_GRAY), true);
        return true;
    }
}
