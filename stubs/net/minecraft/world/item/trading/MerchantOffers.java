// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers (1.20.1): a merchant's list of trades.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
