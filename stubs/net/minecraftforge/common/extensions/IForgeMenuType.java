// Stand-in for Forge's net.minecraftforge.common.extensions.IForgeMenuType: menu types whose client side reads extra data.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType {
    /** A menu type built by factory; opened without extra data, the factory gets null. */
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>((windowId, inv) -> factory.create(windowId, inv, null));
    }
}
