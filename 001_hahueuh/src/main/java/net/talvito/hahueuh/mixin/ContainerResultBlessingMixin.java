/*
 * Hooks the start of every menu click and acts only on shift-click moves. For those, it hands the
 * stack still sitting in a crafting or furnace result slot to BlessedFood. Because the hook runs
 * at HEAD, BlessedFood sees the result stack before vanilla's quick-move logic transfers or
 * changes it.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.talvito.hahueuh.BlessedFood;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Shift-click movement of a crafting or smelting result: on the server, runs the
 *  {@link BlessedFood} logic against the result stack before it is moved. */
@Mixin(AbstractContainerMenu.class)
public abstract class ContainerResultBlessingMixin {

    @Inject(method = "doClick", at = @At("HEAD"))
    private void hahueuh$blessQuickMovedResult(
            int slotId,
            int button,
            ClickType clickType,
            Player player,
            CallbackInfo ci) {
        // Only QUICK_MOVE clicks continue, and only when f_46443_ on the player's level is false.
        // Every other click passes straight through to vanilla.
        if (clickType != ClickType.QUICK_MOVE || player.m_9236_().f_46443_) {
            return;
        }
        AbstractContainerMenu menu = (AbstractContainerMenu) (Object) this;
        // Negative or too-large slot ids return early, which keeps the get call below from
        // throwing IndexOutOfBoundsException.
        if (slotId < 0 || slotId >= menu.f_38839_.size()) {
            return;
        }
        Slot slot = menu.f_38839_.get(slotId);
        ItemStack stack = slot.m_7993_();
        // A stack for which m_41619_ is true is skipped, so BlessedFood is never called with it.
        if (stack.m_41619_()) {
            return;
        }
        // A ResultSlot routes to onCrafted and a FurnaceResultSlot to onSmelted. Any other slot
        // type is left alone even when quick-moved.
        if (slot instanceof ResultSlot) {
            BlessedFood.onCrafted(player, stack);
        } else if (slot instanceof FurnaceResultSlot) {
            BlessedFood.onSmelted(player, stack);
        }
    }
}
