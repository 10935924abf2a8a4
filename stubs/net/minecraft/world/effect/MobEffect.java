// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (1.20.1): a kind of status effect: its category, colour, attribute modifiers and per-tick action.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** getCategory */
    public MobEffectCategory m_19483_() {
        return category;
    }

    /** addAttributeModifier: while the effect is on, the bearer's attribute has this modifier, its amount times (amplifier + 1) */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    /** addAttributeModifiers / removeAttributeModifiers: puts this effect's modifiers on the bearer's attributes, or takes them off */
    public void applyModifiers(LivingEntity entity, int amplifier, boolean on) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance == null) return;
            instance.m_22120_(m.m_22209_());
            if (on) instance.m_22118_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }

    /** applyEffectTick: what the effect does to the entity when its timing says so (nothing by default) */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** isDurationEffectTick: whether applyEffectTick runs at this remaining duration (never by default) */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /** getDescriptionId */
    public String m_19481_() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    /** Forge's getCurativeItems: milk cures an effect unless it says otherwise */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> items = new ArrayList<>();
        items.add(new ItemStack(net.minecraft.world.item.Items.f_42455_));
        return items;
    }
}
