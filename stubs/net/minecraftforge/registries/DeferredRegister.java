// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister: entries registered when the mod bus fires RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * Unlike Forge, this accepts a repeated name and a call made after RegisterEvent has fired;
     * such a late entry is never created.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(obj, sup);
        return obj;
    }

    /** Attaches this register to a mod bus; its entries are created when the bus fires RegisterEvent for its registry. */
    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        entries.forEach((obj, sup) -> {
            T value = sup.get();
            registry.register(obj.getId(), value);
            ((RegistryObject<T>) obj).bind(value);
        });
    }
}
