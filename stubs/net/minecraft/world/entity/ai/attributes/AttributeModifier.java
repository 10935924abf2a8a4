// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (1.20.1): a change to an attribute, known by its UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    /** getId */
    public UUID m_22209_() {
        return id;
    }

    /** getOperation */
    public Operation m_22217_() {
        return operation;
    }

    /** getAmount */
    public double m_22218_() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AttributeModifier m && m.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }

    public enum Operation {
        /** the amount is added to the base */
        ADDITION,
        /** the base, after additions, times the amount is added */
        MULTIPLY_BASE,
        /** the total is multiplied by 1 + amount */
        MULTIPLY_TOTAL
    }
}
