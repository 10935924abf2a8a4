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

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(GHOST_ENTITY.get(), GhostEntityEntity.createAttributes().m_22265_());
    }
}
