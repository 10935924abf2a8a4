// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (1.20.1): 36 main slots, 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor: boots, leggings, chestplate, helmet */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    /** getContainerSize */
    public int m_6643_() {
        return 41;
    }

    /** getItem: main slots, then armour, then the offhand. */
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> part : compartments) {
            if (slot < part.size()) return part.get(slot);
            slot -= part.size();
        }
        return ItemStack.f_41583_;
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> part : compartments) {
            if (slot < part.size()) {
                part.set(slot, stack);
                return;
            }
            slot -= part.size();
        }
    }

    /** setChanged: the stand-in saves nothing, so there is nothing to mark. */
    public void m_6596_() {
    }
}
