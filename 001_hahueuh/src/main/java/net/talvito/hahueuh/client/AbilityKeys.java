/*
 * Builds one unbound client key mapping per ability, registers them on the mod bus, and polls them
 * once per client tick. The mod-bus handler reads KEYS, which runs this class's static block
 * first, so every mapping exists before registration. A press of the Telepathy or question-choice
 * key opens a screen on the client. Any other press sends the ability to the server in a packet.
 */
package net.talvito.hahueuh.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.HahUeuhAbilities;
import net.talvito.hahueuh.client.gui.QuestionSelectScreen;
import net.talvito.hahueuh.client.gui.TelepathyScreen;
import net.talvito.hahueuh.network.AbilityKeyPacket;
import net.talvito.hahueuh.network.ClientQuestionState;
import net.talvito.hahueuh.network.ModNetworking;
import org.lwjgl.glfw.GLFW;

/**
 * One key per ability, unbound until the player binds one. A press sends the ability to the
 * server; Telepathy and the ask's question choice open their screens here instead.
 */
@Mod.EventBusSubscriber(modid = "hahueuh", value = Dist.CLIENT)
public final class AbilityKeys {

    /**
     * Insertion order is kept: tap abilities first, then Telepathy, then question choice. A second
     * put for the same id replaces the earlier mapping, so each ability ends up with one key.
     */
    private static final Map<ResourceLocation, KeyMapping> KEYS = new LinkedHashMap<>();

    static {
        HahUeuhAbilities.TAPS.keySet().forEach(AbilityKeys::key);
        key(HahUeuhAbilities.TELEPATHY_ABILITY);
        key(HahUeuhAbilities.CHOOSE_QUESTION_ABILITY);
    }

    private AbilityKeys() {
    }

    private static void key(ResourceLocation ability) {
        // The translation key is "key.hahueuh." plus the id's path, and GLFW_KEY_UNKNOWN leaves
        // the key unbound until the player binds it.
        KEYS.put(ability, new KeyMapping("key.hahueuh." + ability.m_135815_(), GLFW.GLFW_KEY_UNKNOWN, "key.categories.hahueuh"));
    }

    @Mod.EventBusSubscriber(modid = "hahueuh", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Registration {
        private Registration() {
        }

        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            KEYS.values().forEach(event::register);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Polls only in the END phase and only while a local player exists.
        if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;
        // Each counted press runs once.
        KEYS.forEach((ability, key) -> {
            while (key.m_90859_()) press(ability);
        });
    }

    private static void press(ResourceLocation ability) {
        if (ability.equals(HahUeuhAbilities.TELEPATHY_ABILITY)) {
            TelepathyScreen.open();
        } else if (ability.equals(HahUeuhAbilities.CHOOSE_QUESTION_ABILITY)) {
            QuestionSelectScreen.open();
        } else {
            // Only the ask ability carries the client's selected question; every other ability
            // sends an empty string.
            String question = ability.equals(HahUeuhAbilities.ASK_QUESTION_ABILITY) ? ClientQuestionState.selected() : "";
            ModNetworking.CHANNEL.sendToServer(new AbilityKeyPacket(ability, question));
        }
    }
}
