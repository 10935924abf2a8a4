package net.talvito.hahueuh;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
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
 * the instance event handlers on the game bus. It also holds the server-wide subsystems the rest
 * of the mod reaches through it.
 */
@Mod(HahUeuh.MODID)
public class HahUeuh {

    public static final String MODID = "hahueuh";

    public static final Logger LOGGER = LoggerFactory.getLogger(HahUeuh.class);

    /** The authorities players hold, and the rewind's hold on mob targeting. */
    public static final SnapshotManager SNAPSHOT_MANAGER = new SnapshotManager();

    /** The witch-factor abilities' cooldowns, one ledger each, counted down every server tick. */
    public static final LionsHeart LIONS_HEART = new LionsHeart();
    public static final CooldownLedger LITTLE_KING = new CooldownLedger();
    public static final CooldownLedger MATERIAL_PHASE = new CooldownLedger();
    public static final CooldownLedger OBJECT_FREEZE = new CooldownLedger();
    public static final CooldownLedger ALLY_TRACKER = new CooldownLedger();
    public static final CooldownLedger BASE_SHIFT = new CooldownLedger();
    public static final CooldownLedger SECOND_SHIFT = new CooldownLedger();
    public static final CooldownLedger BOOK_OF_WISDOM = new CooldownLedger();
    public static final CooldownLedger MENTAL_OVERLOAD = new CooldownLedger();
    public static final CooldownLedger VISION_OF_DANGER = new CooldownLedger();
    public static final CooldownLedger VISION_OF_LIFE = new CooldownLedger();
    public static final CooldownLedger FINGER_GRANT = new CooldownLedger();

    /** Players' spell cooldowns and the clouds their casts spread. */
    public static final SpellCasting SPELL_CASTING = new SpellCasting();
    public static final Crystallize CRYSTALLIZE = new Crystallize();
    public static final OlShamak OL_SHAMAK = new OlShamak();
    /** Vita and its stronger form, El Vita. */
    public static final Vita VITA = new Vita(0);
    public static final Vita EL_VITA = new Vita(1);

    public static final PlayerAllies PLAYER_ALLIES = new PlayerAllies();
    /** The mobs that hold a witch-factor authority. */
    public static final MobWitchFactor MOB_WITCH_FACTOR = new MobWitchFactor();
    /** How well each holder suits the Sloth and the Greed authority. */
    public static final WitchFactorCompatibility SLOTH_COMPAT = new WitchFactorCompatibility();
    public static final WitchFactorCompatibility GREED_COMPAT = new WitchFactorCompatibility();

    public static final Guiltywhip GUILTYWHIP = new Guiltywhip();
    public static final Morningstar MORNINGSTAR = new Morningstar();

    /** Work waiting for the server tick, with the ticks still to wait. */
    private static final List<Map.Entry<Runnable, Integer>> WORK_QUEUE = new ArrayList<>();

    public HahUeuh() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigDivineProtection.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigSpirit.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigMagic.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigMagicYin.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigPlayer.SPEC);
        HahUeuhModSounds.REGISTRY.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEffects.MOB_EFFECTS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.BLOCK_ENTITY_TYPES.register(modBus);
        ModEnchantments.ENCHANTMENTS.register(modBus);
        ModMenus.MENU_TYPES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
        ModNetworking.register();
        DivineProtections.registerAll();
        MinecraftForge.EVENT_BUS.register(this);
        for (Object handler : new Object[] {
                new AbilityCooldownResync(), new DeathGodEvents(), new DivineProtectionEvents(),
                new FirstJoinRolls(), new MobConversion(), new MobMagicAI(), new OdLagnaEvents(),
                new SpikedClubHandler(), new SpiritAnchorInteraction(), new SpiritAnchorLoss(),
                new SpiritArts(), new SwordSaintEvents() }) {
            MinecraftForge.EVENT_BUS.register(handler);
        }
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

        MinecraftServer server = event.getServer();
        CooldownLedger.tickAll();
        SPELL_CASTING.tick();
        TempSpirits.tick(server);
        SpiritRecall.tick(server);
        // Spirit mana recharges by the second.
        if (server.m_129921_() % 20 == 0) server.m_6846_().m_11314_().forEach(SpiritMana::regenTick);
    }

    @SubscribeEvent
    public void stopping(ServerStoppingEvent event) {
        SpiritRecall.onServerStopping();
    }
}
