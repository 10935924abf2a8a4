package net.talvito.hahueuh;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.talvito.hahueuh.entity.GhostEntityEntity;

/**
 * The mod's entity types, registered by name, and the attributes of the living ones.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {

    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hahueuh");

    /** The marker a dead mob leaves until the next rewind brings it back. */
    public static final RegistryObject<EntityType<GhostEntityEntity>> GHOST_ENTITY =
            ENTITY_TYPES.register("ghost_entity", () -> EntityType.Builder.m_20704_(GhostEntityEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F).m_20712_("ghost_entity"));

    /** Beatrice, the named spirit summoned to her contractor. */
    public static final RegistryObject<EntityType<BeatriceEntity>> BEATRICE =
            ENTITY_TYPES.register("beatrice", () -> EntityType.Builder.m_20704_(BeatriceEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.5F).m_20712_("beatrice"));

    /** Puck, the flying familiar summoned from its tablet. */
    public static final RegistryObject<EntityType<PuckEntity>> PUCK =
            ENTITY_TYPES.register("puck", () -> EntityType.Builder.m_20704_(PuckEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("puck"));

    /** The hole Ul Shamak and Al Karum open. */
    public static final RegistryObject<EntityType<BlackHoleEntity>> BLACK_HOLE =
            ENTITY_TYPES.register("black_hole", () -> EntityType.Builder.m_20704_(BlackHoleEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20712_("black_hole"));

    /** A Minya stake. */
    public static final RegistryObject<EntityType<MinyaSpikeEntity>> MINYA_SPIKE =
            ENTITY_TYPES.register("minya_spike", () -> EntityType.Builder.<MinyaSpikeEntity>m_20704_(MinyaSpikeEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("minya_spike"));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(GHOST_ENTITY.get(), GhostEntityEntity.createAttributes().m_22265_());
        event.put(BEATRICE.get(), BeatriceEntity.createAttributes().m_22265_());
        event.put(PUCK.get(), PuckEntity.createAttributes().m_22265_());
    }
}
