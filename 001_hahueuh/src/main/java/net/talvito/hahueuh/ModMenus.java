package net.talvito.hahueuh;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.talvito.hahueuh.menu.SpiritBindMenu;

/**
 * The mod's menu types, registered by name.
 */
public final class ModMenus {

    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "hahueuh");

    /** The spirit bind menu: one anchor slot and the player's inventory; the client builds it from its id alone. */
    public static final RegistryObject<MenuType<SpiritBindMenu>> SPIRIT_BIND_MENU =
            MENU_TYPES.register("spirit_bind_menu",
                    () -> IForgeMenuType.create((id, inventory, buf) -> new SpiritBindMenu(id, inventory)));
}
