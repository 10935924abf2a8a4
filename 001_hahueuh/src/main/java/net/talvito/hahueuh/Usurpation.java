package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Usurpation: takes a protection from the entity the user is looking at and
 * grants it to the user. Unique protections can only be taken when the config
 * allows it, and Sword Saint and Od Lagna are never taken.
 */
public final class Usurpation {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "usurpation");

    private Usurpation() {}

    /**
     * Takes one random stealable protection from the targeted entity per use,
     * then starts the ability's cooldown.
     */
    public static void handleUsurp(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        // Gated on owns, while holder checks such as Trisection's use has.
        if (server == null || !DivineProtections.owns(player, PROTECTION_ID)) {
            return;
        }
        // Silent when not ready. The cooldown starts only after a successful take, so a miss or an
        // empty target costs nothing.
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.USURP_ABILITY)) {
            return;
        }
        LivingEntity target = DeathGod.lookingAt(player, ConfigDivineProtection.USURP_RANGE.get());
        // A player cannot usurp from itself.
        if (target == null || target == player) {
            player.m_5661_(Component.m_237115_("hahueuh.message.usurp_no_target").m_130940_(ChatFormatting.RED), true);
            return;
        }
        boolean uniques = ConfigDivineProtection.USURP_TAKES_UNIQUES.get();
        List<ResourceLocation> stealable = new ArrayList<>();
        for (ResourceLocation id : DivineProtections.heldBy(target)) {
            // Protections the user already owns are skipped, so a take never stacks a second copy
            // on the user.
            if (id.equals(PROTECTION_ID)
                    || DivineProtections.owns(player, id)
                    || SwordSaint.PROTECTION_ID.equals(id)
                    || OdLagna.PROTECTION_ID.equals(id)) {
                continue; // Usurpation itself, already owned, or never stealable
            }
            DivineProtections.DivineProtection candidate = DivineProtections.get(id);
            if (candidate == null || (!uniques && candidate.unique())) {
                continue; // unknown, or unique while uniques are off
            }
            stealable.add(id);
        }
        if (stealable.isEmpty()) {
            player.m_5661_(Component.m_237110_(
                    "hahueuh.message.usurp_nothing_to_take", target.m_7755_()).m_130940_(ChatFormatting.RED), true);
            return;
        }
        // One is taken per use, at random among those held.
        ResourceLocation taken = stealable.get(player.m_217043_().m_188503_(stealable.size()));
        // Never null here: the filter above dropped ids with no registered protection.
        DivineProtections.DivineProtection protection = DivineProtections.get(taken);
        // Revoked from the target first, then granted to the user.
        if (!DivineProtections.revokeFrom(target, taken)) {
            player.m_5661_(Component.m_237110_(
                    "hahueuh.message.usurp_nothing_to_take", target.m_7755_()).m_130940_(ChatFormatting.RED), true);
            return;
        }
        DivineProtections.grant(player, taken);
        ProtectionCooldowns.start(player, HahUeuhAbilities.USURP_ABILITY, ConfigDivineProtection.USURP_COOLDOWN_SECONDS.get());
        player.m_9236_().m_6269_(null, player, SoundEvents.f_12513_, SoundSource.PLAYERS, 0.7F, 1.4F);
        player.m_5661_(Component.m_237110_(
                "hahueuh.message.usurp_taken", protection.displayName(), target.m_7755_()).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        if (target instanceof ServerPlayer victim) {
            victim.m_5661_(Component.m_237110_(
                    "hahueuh.message.usurp_stolen_from", protection.displayName(), player.m_7755_())
                    .m_130940_(ChatFormatting.RED), false);
        }
    }
}
