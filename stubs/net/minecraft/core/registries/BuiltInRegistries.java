// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries (1.20.1): the game's registries, answered from Forge's registries so both agree on keys.
package net.minecraft.core.registries;

import java.util.Iterator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Only four registries exist here, unlike the game, which has many more.
 */
public final class BuiltInRegistries {
    /** BLOCK */
    public static final Registry<Block> f_256975_ = of(ForgeRegistries.BLOCKS);
    /** ITEM */
    public static final Registry<Item> f_257033_ = of(ForgeRegistries.ITEMS);
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = of(ForgeRegistries.ENTITY_TYPES);
    /** MOB_EFFECT */
    public static final Registry<MobEffect> f_256974_ = of(ForgeRegistries.MOB_EFFECTS);

    private static <T> Registry<T> of(IForgeRegistry<T> forge) {
        return new Registry<>() {
            @Override
            public ResourceLocation m_7981_(T value) {
                return forge.getKey(value);
            }

            @Override
            public T m_7745_(ResourceLocation key) {
                return forge.getValue(key);
            }

            @Override
            public boolean m_7804_(ResourceLocation key) {
                return forge.containsKey(key);
            }

            @Override
            public Iterator<T> iterator() {
                return forge.getValues().iterator();
            }
        };
    }
}
