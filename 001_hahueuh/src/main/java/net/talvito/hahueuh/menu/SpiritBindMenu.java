package net.talvito.hahueuh.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.talvito.hahueuh.ModMenus;
import net.talvito.hahueuh.SpiritAnchor;

/**
 * The spirit bind menu: one anchor slot that takes a blank anchor item, above the player's
 * inventory. The spirit chosen on the screen is written into the item in the slot
 * ({@link net.talvito.hahueuh.SpiritBinding#completeFromMenu}); whatever is left in the slot goes
 * back to the player when the menu closes.
 */
public class SpiritBindMenu extends AbstractContainerMenu {

    /** Where the anchor slot sits, just under the spirit list and right of the inventory label. */
    private static final int ANCHOR_X = 152;
    private static final int ANCHOR_Y = 104;
    /** The player's main inventory rows start here; the hotbar sits 58 lower. */
    private static final int INVENTORY_X = 8;
    private static final int INVENTORY_Y = 135;

    /** Slot indices: the anchor first, then the 27 main-inventory slots, then the 9 hotbar slots. */
    private static final int ANCHOR_SLOT = 0;
    private static final int PLAYER_FIRST = 1;
    private static final int PLAYER_END = PLAYER_FIRST + 36;

    private final SimpleContainer anchor = new SimpleContainer(1);

    public SpiritBindMenu(int containerId, Inventory inventory) {
        super(ModMenus.SPIRIT_BIND_MENU.get(), containerId);
        this.m_38897_(new Slot(anchor, 0, ANCHOR_X, ANCHOR_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Only anchor items go in.
                return SpiritAnchor.isValidAnchorItem(stack);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(inventory, 9 + row * 9 + column,
                        INVENTORY_X + column * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(inventory, column, INVENTORY_X + column * 18, INVENTORY_Y + 58));
        }
    }

    /** The item in the anchor slot; empty when there is none. */
    public ItemStack anchorStack() {
        return anchor.m_8020_(0);
    }

    /** The one-slot container holding the anchor item. */
    public Container anchorContainer() {
        return anchor;
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_6084_();
    }

    /** Shift-click: the anchor goes to the inventory, an inventory item into the anchor slot. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack moved = stack.m_41777_();
        if (index == ANCHOR_SLOT) {
            if (!this.m_38903_(stack, PLAYER_FIRST, PLAYER_END, true)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, ANCHOR_SLOT, ANCHOR_SLOT + 1, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return moved;
    }

    /** Closing the menu hands back whatever is in the anchor slot. */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.m_150411_(player, anchor);
    }
}
