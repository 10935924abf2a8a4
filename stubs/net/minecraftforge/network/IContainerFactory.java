// Stand-in for Forge's net.minecraftforge.network.IContainerFactory: makes a menu on the client from the data the server sent with it.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    /** data is null when the menu was opened without extra data. */
    T create(int windowId, Inventory inv, FriendlyByteBuf data);
}
