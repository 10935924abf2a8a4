package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.init.HahUeuhModSounds;

/** The mod starts through the stand-in loader, as the example does. */
class StartTest {

    @Test
    void startRegistersConfigsRegistersRulesAndHandlers() {
        MinecraftServer server = ModLoader.startServer();
        assertInstanceOf(HahUeuh.class, ModLoader.loadMods());

        // Configs: registered by the constructor and readable with their defaults.
        assertTrue(ModLoadingContext.get().getConfigs().stream().anyMatch(c -> c.getSpec() == ConfigDivineProtection.SPEC));
        assertTrue(ModLoadingContext.get().getConfigs().stream().anyMatch(c -> c.getSpec() == ConfigSpirit.SPEC));
        assertEquals(75.0, ConfigDivineProtection.NONE_CHANCE.get());
        assertTrue(ConfigDivineProtection.ENABLED.get());

        // Registers: attached to the mod bus and filled when it fired RegisterEvent.
        assertSame(HahUeuhModSounds.HAH.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("hah_ueuh", "hah")));

        // Game rules: registered by their holder's class loading, before the server made its rules.
        assertEquals(600, server.m_129900_().m_46215_(HahUeuhModGameRules.CHECKPOINT_TIME));
        assertTrue(server.m_129900_().m_46207_(HahUeuhModGameRules.ALL_RETURN_BY_DEATH));

        // The instance tick handler is on the game bus: queued work runs after its ticks.
        AtomicInteger ran = new AtomicInteger();
        HahUeuh.queueServerWork(2, ran::incrementAndGet);
        server.m_5705_();
        assertEquals(0, ran.get());
        server.m_5705_();
        assertEquals(1, ran.get());
    }

    @Test
    void aLineThatIsNoCommandGetsBrigadiersError() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, "Emilia");
        int before = player.chat().size();
        server.m_129892_().m_230957_(player.m_20203_(), "nosuchcommand at all");
        assertEquals(before + 1, player.chat().size());
        assertTrue(player.chat().get(before).getString().startsWith("Unknown command at position 0"));
    }
}
