// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffer (1.20.1): one trade: what it costs, what it gives, how often.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack result;

    /** (the game also takes the costs, uses, max uses, xp and price multiplier) */
    public MerchantOffer(ItemStack result) {
        this.result = result;
    }

    /** getResult: the offer's own stack (changes show in the trade) */
    public ItemStack m_45368_() {
        return result;
    }
}
