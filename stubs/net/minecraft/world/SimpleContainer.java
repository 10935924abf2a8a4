// Stand-in for Minecraft's net.minecraft.world.SimpleContainer (1.20.1): a plain container of n slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    /** items */
    public final NonNullList<ItemStack> f_19147_;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? f_19147_.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        f_19147_.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // A stack larger than the container's maximum stack size is stored as it is. Minecraft's
        // SimpleContainer cuts it down to that maximum.
        f_19147_.set(slot, stack);
        m_6596_();
    }

    @Override
    public void m_6596_() {
    }
}
