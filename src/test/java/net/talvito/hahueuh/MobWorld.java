package net.talvito.hahueuh;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

/** A started server with one player at (0, 64, 0), nobody born with protections, and every config put back after. */
abstract class MobWorld {
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    /** Settings that must hold before the server starts and the player joins. */
    void configure() {
    }

    @BeforeEach
    void start() {
        ConfigDivineProtection.NONE_CHANCE.set(100.0);
        ConfigDivineProtection.MOB_PROTECTIONS_ENABLED.set(false);
        configure();
        server = ModLoader.startServer();
        level = server.m_129783_();
        player = ModLoader.logIn(server, "Subaru");
        player.m_6034_(0, 64, 0);
    }

    @AfterEach
    void stop() {
        ModLoader.stopServer(server);
        ModLoadingContext.get().getConfigs().forEach(c -> c.getSpec().getValues().values().forEach(MobWorld::reset));
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.m_5705_();
    }

    /** Ticks until done holds, at most max ticks; whether it held. */
    boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) server.m_5705_();
        return done.getAsBoolean();
    }

    /** Spawns a mob at (x, 64, z) holding the given protections. */
    <T extends Mob> T spawn(EntityType<T> type, double x, double z, ResourceLocation... held) {
        T mob = type.m_262496_(level, BlockPos.m_274561_(x, 64, z), MobSpawnType.MOB_SUMMONED);
        for (ResourceLocation id : held) MobProtections.add(mob, id);
        return mob;
    }

    /** Only the given spells may be drawn, each with weight 100. */
    static void onlySpells(String... paths) {
        List<ForgeConfigSpec.DoubleValue> chances = List.of(ConfigMagicYin.MOB_SHAMAK_CHANCE, ConfigMagicYin.MOB_EL_SHAMAK_CHANCE,
                ConfigMagicYin.MOB_UL_SHAMAK_CHANCE, ConfigMagicYin.MOB_MINYA_CHANCE, ConfigMagicYin.MOB_EL_MINYA_CHANCE,
                ConfigMagicYin.MOB_UL_MINYA_CHANCE, ConfigMagicYin.MOB_AL_KARUM_CHANCE, ConfigMagicYin.MOB_VITA_CHANCE,
                ConfigMagicYin.MOB_EL_VITA_CHANCE);
        for (int i = 0; i < chances.size(); i++)
            chances.get(i).set(List.of(paths).contains(MobSpells.catalogue().get(i).id().m_135815_()) ? 100.0 : 0.0);
    }
}
