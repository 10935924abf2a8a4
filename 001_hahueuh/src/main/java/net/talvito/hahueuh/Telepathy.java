package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Telepathy: a short private message to another online player, on a cooldown.
 */
public final class Telepathy {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "telepathy");

    /** Longer messages are cut to this many characters. */
    private static final int MAX_LENGTH = 256;

    private Telepathy() {}

    /**
     * Send {@code message} to the player named {@code targetName}.
     *
     * <p>Empty messages and sends while the cooldown is running are dropped
     * silently; the other failures are reported to the sender.
     */
    public static void send(ServerPlayer sender, String targetName, String message) {
        MinecraftServer server = sender.m_20194_();
        if (server == null) return;

        // Only holders of the protection may send.
        if (!DivineProtections.owns(sender, PROTECTION_ID)) {
            sender.m_5661_(Component.m_237115_("hahueuh.message.telepathy_missing")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Null counts as empty. Trimming happens before the length check, so a message of only
        // spaces is dropped and surrounding spaces don't count toward the limit.
        String text = message == null ? "" : message.trim();
        if (text.isEmpty()) return;
        // For example, a 300-character message keeps its first 256 characters.
        if (text.length() > MAX_LENGTH) text = text.substring(0, MAX_LENGTH);

        ServerPlayer target = server.m_6846_().m_11255_(targetName);
        if (target == null) {
            sender.m_5661_(Component.m_237115_("hahueuh.message.telepathy_no_target")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Sending to yourself is refused before any cooldown is touched.
        if (target == sender) {
            sender.m_5661_(Component.m_237115_("hahueuh.message.telepathy_self")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // The cooldown is checked only after the target checks, so a mistyped name or a self-send
        // never uses it up.
        if (!ProtectionCooldowns.ready(sender, HahUeuhAbilities.TELEPATHY_ABILITY)) return;

        // The cooldown starts before the message is delivered.
        ProtectionCooldowns.start(sender, HahUeuhAbilities.TELEPATHY_ABILITY,
                ConfigDivineProtection.TELEPATHY_COOLDOWN_SECONDS.get());

        Component body = Component.m_237113_(text);
        target.m_213846_(Component.m_237110_("hahueuh.message.telepathy_incoming",
                sender.m_7755_(), body).m_130940_(ChatFormatting.LIGHT_PURPLE));
        sender.m_213846_(Component.m_237110_("hahueuh.message.telepathy_outgoing",
                target.m_7755_(), body).m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
