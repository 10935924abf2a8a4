package net.talvito.hahueuh;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * Dragon Sword Reid, the Sword Saint's sword. There is only ever one ({@link SwordSaint}); it is
 * handed out sheathed, a flag the stack carries.
 */
public final class DragonSwordReidItem extends SwordItem {

    /** The stack flag marking the sword as sheathed. */
    private static final String SHEATHED_KEY = "Sheathed";

    public DragonSwordReidItem(Item.Properties properties) {
        // A netherite-grade blade with a plain sword's damage and speed offsets.
        super(Tiers.NETHERITE, 3, -2.4F, properties);
    }

    /** Marks the sword sheathed or drawn. */
    public static void setSheathed(ItemStack stack, boolean sheathed) {
        stack.m_41784_().m_128379_(SHEATHED_KEY, sheathed);
    }
}
