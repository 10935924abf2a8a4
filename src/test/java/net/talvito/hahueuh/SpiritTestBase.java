/*
 * Gives each spirit test a fresh server, its level and one logged-in player with all divine
 * protections cleared. After the test it stops the server and sets every value of every registered
 * config back to its default, so no test sees another's settings. Subclasses advance time with
 * ticks, read the last chat line with last and click client buttons with press. They give the
 * player spirits with hold and contract, which both write into the player's stored data.
 */
package net.talvito.hahueuh;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.talvito.hahueuh.capability.PlayerData;

/** Shared start for the spirit tests: a server, one player with no protections, configs back to defaults after. */
abstract class SpiritTestBase {
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        server = ModLoader.startServer();
        level = server.m_129783_();
        player = ModLoader.logIn(server, "Subaru");
        DivineProtections.clearAll(player);
    }

    @AfterEach
    void stop() {
        ModLoader.stopServer(server);
        // The reset runs after the server has stopped and walks every spec value of every config.
        // The generic helper lets each ConfigValue take a default of its own type.
        ModLoadingContext.get().getConfigs().forEach(c -> c.getSpec().getValues().values().forEach(SpiritTestBase::reset));
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.m_5705_();
    }

    static String last(List<Component> lines) {
        // An empty list gives an empty string instead of throwing, so an assertion on it fails by
        // mismatch.
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1).getString();
    }

    static void press(String key) {
        // Takes the first Button on the open screen whose text equals key and presses it;
        // orElseThrow fails the test when no button matches.
        Minecraft.getInstance().f_91080_.f_169369_.stream().filter(r -> r instanceof Button b && b.m_6035_().getString().equals(key))
                .map(Button.class::cast).findFirst().orElseThrow().m_5691_();
    }

    void hold(NamedSpirit spirit) {
        PlayerData data = PlayerData.get(player);
        // withNamed starts from the current named-spirit value and returns it with this spirit
        // set, so spirits held earlier are kept.
        data.setNamedSpirits(SpiritContracts.withNamed(data.getNamedSpirits(), spirit, true));
    }

    SpiritRecord contract(MagicSchool school, SpiritRank rank, String name) {
        SpiritRecord rec = SpiritRecord.create(school, rank, java.util.UUID.randomUUID()).withGeneratedName(name);
        // Copies the roster into a new list, adds the record and writes the whole list back
        // through setRoster. Each record gets a random UUID, so repeated calls add separate
        // spirits.
        List<SpiritRecord> roster = new java.util.ArrayList<>(SpiritData.roster(player));
        roster.add(rec);
        SpiritData.setRoster(player, roster);
        return rec;
    }

    static ItemStack glintstone() {
        return new ItemStack(ModItems.GLINTSTONE.get());
    }
}
