// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the game registries the mod reads and fills.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds only ten registries, far fewer than Forge's class provides, and adds the ALL list, which
 * Forge's class lacks.
 */
public final class ForgeRegistries {
    /** Every registry, in the order the loader fires RegisterEvent for them. */
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    // Declared in the game's registry order, so an entry may use those of the registries above it.
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event", null);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect", null);
    public static final IForgeRegistry<Block> BLOCKS = create("block", "air");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type", "pig");
    public static final IForgeRegistry<Item> ITEMS = create("item", "air");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create("particle_type", null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu", null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = create("attribute", null);

    private static <T> IForgeRegistry<T> create(String name, String defaultKey) {
        IForgeRegistry<T> registry = new ForgeRegistry<>(new ResourceLocation(name), defaultKey == null ? null : new ResourceLocation(defaultKey));
        ALL.add(registry);
        return registry;
    }
}
