/*
 * Copies divine protections and witch-factor data from a mob to the mob it converts into, using
 * Forge's LivingConversionEvent.Post. The handler skips levels whose f_46443_ flag is set and
 * outcomes where either side is not a Mob. The capabilities of the old mob are revived only while
 * the copy runs.
 */
package net.talvito.hahueuh;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.WitchFactorAuthority;

public final class MobConversion {

    @SubscribeEvent
    public void onConverted(LivingConversionEvent.Post event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Mob from)) return;
        if (!(event.getOutcome() instanceof Mob to)) return;

        // revive capabilities for the duration of the transfer to allow capability access
        from.reviveCaps();

        try {
            transfer(from, to);
        } finally {
            // Because this sits in finally, the old mob's capabilities are invalidated again even
            // if transfer throws.
            from.invalidateCaps();
        }
    }

    public static void transfer(Mob from, Mob to) {
        MobProtections.transferTo(from, to);
        var srcWF = MobWitchFactorData.get(from);
        var destWF = MobWitchFactorData.get(to);

        // These values are copied before the authority step, so the new mob gets its stats and
        // mana even when no authority moves.
        destWF.setStats(srcWF.getStats());
        destWF.setMagicRolled(srcWF.getMagicRolled());
        destWF.setMagicSchools(srcWF.getMagicSchools());
        destWF.setGateOutput(srcWF.getGateOutput());
        destWF.setGateEfficiency(srcWF.getGateEfficiency());
        destWF.setManaCurrent(srcWF.getManaCurrent());
        destWF.setFingerHands(srcWF.getFingerHands());

        transferWitchFactor(from, to, srcWF, destWF);
    }

    private static void transferWitchFactor(Mob from, Mob to,
            MobWitchFactorData srcWF, MobWitchFactorData destWF) {
        WitchFactorAuthority authority = srcWF.getAuthority();
        // With no authority, the destination's authority, variant, holder registration and compat
        // scores are left as they were.
        if (authority == WitchFactorAuthority.NONE) return;

        destWF.setAuthority(authority);
        destWF.setVariant(srcWF.getVariant());

        to.m_21530_();

        // The holder registration moves from the old UUID to the new one, so only the converted
        // mob stays registered.
        HahUeuh.MOB_WITCH_FACTOR.clearMobHolder(from.m_20148_());
        HahUeuh.MOB_WITCH_FACTOR.registerMobHolder(to.m_20148_(), authority);

        // Only SLOTH and GREED carry a compat score across. Every other authority moves without
        // one.
        switch (authority) {
            case SLOTH -> HahUeuh.SLOTH_COMPAT
                    .setScore(to.m_20148_(), HahUeuh.SLOTH_COMPAT.getScore(from.m_20148_()));
            case GREED -> HahUeuh.GREED_COMPAT
                    .setScore(to.m_20148_(), HahUeuh.GREED_COMPAT.getScore(from.m_20148_()));
            default -> {}
        }
    }
}
