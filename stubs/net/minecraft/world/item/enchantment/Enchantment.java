// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment (1.20.1): a kind of enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;

public abstract class Enchantment {
    private final Rarity rarity;
    /** category */
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    /** getMaxLevel */
    public int m_6586_() {
        return 1;
    }

    /** getDamageBonus: extra melee damage at that level against that kind of mob */
    public float m_7335_(int level, MobType type) {
        return 0.0F;
    }

    public enum Rarity { UNCOMMON, RARE }
}
