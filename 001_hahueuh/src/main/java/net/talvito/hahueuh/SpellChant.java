/*
 * Announces a cast in chat as "<caster> spell!". The spell text is the translation key
 * hahueuh.ability plus the path of the spell's identifier. A config flag decides whether the
 * message goes to every player on the server or only to players in the caster's level within 64
 * blocks.
 */
package net.talvito.hahueuh;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class SpellChant {
    private static final double LOCAL_RADIUS = 64.0;

    private SpellChant() {}

    public static void broadcast(Entity caster, ResourceLocation spellId) {
        MinecraftServer server = caster.m_20194_();
        // No server means nobody to send to, so the method returns without building the message.
        if (server == null) return;

        Component message = Component.m_237113_("<")
                .m_7220_(caster.m_5446_())
                .m_130946_("> ")
                .m_7220_(Component.m_237115_("hahueuh.ability." + spellId.m_135815_()))
                .m_130946_("!");

        if (!ConfigMagic.CHANT_LOCAL_ONLY.get()) {
            server.m_6846_().m_240416_(message, false);
            return;
        }

        // Compares m_20280_ against 64 squared, 4096, so a listener whose value is exactly 4096
        // still receives the message.
        double radiusSqr = LOCAL_RADIUS * LOCAL_RADIUS;
        for (ServerPlayer listener : server.m_6846_().m_11314_()) {
            if (listener.m_9236_() != caster.m_9236_()) continue;
            if (listener.m_20280_(caster) > radiusSqr) continue;
            listener.m_213846_(message);
        }
    }
}
