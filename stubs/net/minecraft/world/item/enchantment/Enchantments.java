// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments (1.20.1): the vanilla enchantments the mod names, registered as minecraft:<name>.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    /** FIRE_ASPECT (sets the target alight for 4 seconds per level) */
    public static final Enchantment f_44981_ = register("fire_aspect", Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON);
    /** SWEEPING_EDGE */
    public static final Enchantment f_44983_ = register("sweeping", Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON);
    /** UNBREAKING */
    public static final Enchantment f_44986_ = register("unbreaking", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE);

    private static Enchantment register(String name, Enchantment.Rarity rarity, EnchantmentCategory category) {
        Enchantment e = new Enchantment(rarity, category, MAINHAND) {
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), e);
        return e;
    }
}
