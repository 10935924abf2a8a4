// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition (1.20.1): the properties a block's states are made of.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;

    StateDefinition(List<Property<?>> properties) {
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    /** getProperties */
    public List<Property<?>> m_61092_() {
        return properties;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... add) {
            // Only a repeated name is rejected here; Minecraft's add also throws for a name or
            // value name outside its lowercase naming rule and for a property with fewer than two
            // values.
            for (Property<?> p : add) {
                for (Property<?> q : properties)
                    if (q.m_61708_().equals(p.m_61708_())) throw new IllegalArgumentException(owner + " has property " + p.m_61708_() + " twice");
                properties.add(p);
            }
            return this;
        }

        /** The definition made of the properties added so far. */
        public StateDefinition<O, S> build() {
            return new StateDefinition<>(properties);
        }
    }
}
