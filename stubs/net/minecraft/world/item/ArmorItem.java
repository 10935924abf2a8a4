// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (1.20.1): a piece of armour: its slot, defence, toughness and knockback resistance.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Unlike the game's armour, this stub takes no enchantment value from its material, so Item's 0
 * stays, and it has no equip sound, no equipping by use and no dispenser equipping.
 */
public class ArmorItem extends Item {
    private static final EnumMap<Type, UUID> ARMOR_MODIFIER_UUID_PER_TYPE = new EnumMap<>(Type.class);

    static {
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"));
    }

    /** type */
    protected final Type f_265916_;
    /** material */
    protected final ArmorMaterial f_40333_;
    private final int defense;
    private final float toughness;
    /** knockbackResistance */
    protected final float f_40381_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40333_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.f_40381_ = material.m_6649_();
        UUID id = ARMOR_MODIFIER_UUID_PER_TYPE.get(type);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (f_40381_ > 0) builder.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", f_40381_, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return f_40333_.m_6230_().test(repairCandidate) || super.m_6832_(stack, repairCandidate);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.m_266308_() ? defaultModifiers : super.m_7167_(slot);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() {
            return slot;
        }

    }
}
