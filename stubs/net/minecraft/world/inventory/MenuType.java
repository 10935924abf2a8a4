// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType (1.20.1): a kind of menu, and how the client side makes one.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    /** A menu type made from its client-side constructor (the game's also takes feature flags). */
    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    /** create: the client's copy of the menu */
    public T m_39985_(int containerId, Inventory inventory) {
        return constructor.m_39994_(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** create */
        T m_39994_(int containerId, Inventory inventory);
    }
}
