// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the game registries the mod reads and fills.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    /** Every registry, in the order the loader fires RegisterEvent for them. */
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event", null);

    private ForgeRegistries() {
    }

    private static <T> IForgeRegistry<T> create(String name, String defaultKey) {
        IForgeRegistry<T> registry = new ForgeRegistry<>(new ResourceLocation(name), defaultKey == null ? null : new ResourceLocation(defaultKey));
        ALL.add(registry);
        return registry;
    }
}
