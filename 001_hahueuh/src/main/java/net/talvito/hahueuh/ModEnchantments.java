package net.talvito.hahueuh;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The spiked club's enchantments, registered by name: Breach (armour counts for less against the
 * hit) and Density (more smash damage per block fallen).
 */
public final class ModEnchantments {

    private ModEnchantments() {}

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "hahueuh");

    /** Only the spiked club takes these enchantments. */
    private static final EnchantmentCategory SPIKED_CLUB =
            EnchantmentCategory.create("HAHUEUH_SPIKED_CLUB", item -> item instanceof SpikedClubItem);

    /** Armour effectiveness lost per Breach level. */
    private static final float BREACH_PER_LEVEL = 0.15F;

    public static final RegistryObject<Enchantment> BREACH =
            ENCHANTMENTS.register("breach", () -> enchantment(Enchantment.Rarity.RARE, 4));

    public static final RegistryObject<Enchantment> DENSITY =
            ENCHANTMENTS.register("density", () -> enchantment(Enchantment.Rarity.UNCOMMON, 5));

    /** The Breach level of the weapon in the hitter's main hand; 0 if the hit came from no living hitter. */
    public static int breachLevel(DamageSource source) {
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return 0;
        return EnchantmentHelper.m_44843_(BREACH.get(), attacker.m_21205_());
    }

    /**
     * The share of the hit the armour still absorbs: {@code base} less 15% per Breach level, kept
     * within 0..1. E.g. base 0.5 at Breach 2 gives 0.2.
     */
    public static float armorEffectiveness(float base, int breach) {
        return Mth.m_14036_(base - BREACH_PER_LEVEL * breach, 0.0F, 1.0F);
    }

    /** A main-hand enchantment of the spiked club (Enchantment's constructor is protected). */
    private static Enchantment enchantment(Enchantment.Rarity rarity, int maxLevel) {
        return new Enchantment(rarity, SPIKED_CLUB, new EquipmentSlot[] {EquipmentSlot.MAINHAND}) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }
        };
    }
}
