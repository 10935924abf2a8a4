package net.talvito.hahueuh;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.talvito.hahueuh.init.HahUeuhModSounds;
import net.talvito.hahueuh.network.ModNetworking;

/**
 * The mod's entry point: registers the configs, attaches every register to the mod bus and puts
 * the instance event handlers on the game bus.
 */
@Mod(HahUeuh.MODID)
public class HahUeuh {

    public static final String MODID = "hahueuh";

    public static final Logger LOGGER = LoggerFactory.getLogger(HahUeuh.class);

    /** Work waiting for the server tick, with the ticks still to wait. */
    private static final List<Map.Entry<Runnable, Integer>> WORK_QUEUE = new ArrayList<>();

    public HahUeuh() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigDivineProtection.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigSpirit.SPEC);
        HahUeuhModSounds.REGISTRY.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModNetworking.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Runs the action on the server after the given number of ticks. */
    public static void queueServerWork(int ticks, Runnable action) {
        WORK_QUEUE.add(new AbstractMap.SimpleEntry<>(action, ticks));
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        List<Runnable> due = new ArrayList<>();
        WORK_QUEUE.forEach(work -> work.setValue(work.getValue() - 1));
        WORK_QUEUE.removeIf(work -> work.getValue() <= 0 && due.add(work.getKey()));
        due.forEach(Runnable::run);
    }
}
