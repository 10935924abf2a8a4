/*
 * Passes every list that an AbstractVillager's getOffers returns to BlessedFood.blessTrades.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.trading.MerchantOffers;
import net.talvito.hahueuh.BlessedFood;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Blesses the villager's trades whenever its offers are read. */
@Mixin(AbstractVillager.class)
public abstract class VillagerTradeBlessingMixin {

    /**
     * RETURN runs after the list is fetched or built, so blessTrades can see the same list many
     * times.
     */
    @Inject(method = "getOffers", at = @At("RETURN"))
    private void hahueuh$blessOffers(CallbackInfoReturnable<MerchantOffers> cir) {
        MerchantOffers offers = cir.getReturnValue();
        // A null list is skipped so blessTrades never receives null.
        if (offers == null) {
            return;
        }
        BlessedFood.blessTrades((AbstractVillager) (Object) this, offers);
    }
}
