/*
 * An enum of one armor material. Per-piece numbers come from two EnumMaps keyed by armor type that
 * are filled once in the static block and shared by every constant. Each other value is passed
 * into the constructor and returned unchanged by its getter.
 */
package net.talvito.hahueuh;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum ModArmorMaterials implements ArmorMaterial {
    SUBARU_TRACKSUIT("hahueuh:subaru_tracksuit", 15, 3.0f, 0.1f,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42418_}));

    /**
     * Tables keyed by piece type rather than fields, so any constant added later would share these
     * same numbers.
     */
    private static final Map<ArmorItem.Type, Integer> DEFENSE;
    private static final Map<ArmorItem.Type, Integer> DURABILITY;

    static {
        DEFENSE = new EnumMap<ArmorItem.Type, Integer>(ArmorItem.Type.class);
        DURABILITY = new EnumMap<ArmorItem.Type, Integer>(ArmorItem.Type.class);
        ModArmorMaterials.DEFENSE.put(ArmorItem.Type.BOOTS, 3);
        ModArmorMaterials.DEFENSE.put(ArmorItem.Type.LEGGINGS, 6);
        ModArmorMaterials.DEFENSE.put(ArmorItem.Type.CHESTPLATE, 8);
        ModArmorMaterials.DEFENSE.put(ArmorItem.Type.HELMET, 3);
        ModArmorMaterials.DURABILITY.put(ArmorItem.Type.BOOTS, 481);
        ModArmorMaterials.DURABILITY.put(ArmorItem.Type.LEGGINGS, 555);
        ModArmorMaterials.DURABILITY.put(ArmorItem.Type.CHESTPLATE, 592);
        ModArmorMaterials.DURABILITY.put(ArmorItem.Type.HELMET, 407);
    }

    private final String name;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    /**
     * The repair ingredient is kept as a Supplier, so the ingredient is only built when the repair
     * getter runs.
     */
    private ModArmorMaterials(final String name, final int enchantmentValue, final float toughness, final float knockbackResistance, final Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(final ArmorItem.Type type) {
        // A type absent from the table falls back to 407, the HELMET figure; the four types filled
        // above never reach the fallback.
        return ModArmorMaterials.DURABILITY.getOrDefault(type, 407);
    }

    public int m_7366_(final ArmorItem.Type type) {
        // A type absent from the table gives 0 defense.
        return ModArmorMaterials.DEFENSE.getOrDefault(type, 0);
    }

    public int m_6646_() {
        return this.enchantmentValue;
    }

    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    public Ingredient m_6230_() {
        // Calls the supplier on every request, so each caller gets whatever the lambda builds at
        // that moment.
        return this.repairIngredient.get();
    }

    public String m_6082_() {
        return this.name;
    }

    public float m_6651_() {
        return this.toughness;
    }

    public float m_6649_() {
        return this.knockbackResistance;
    }
}
