// Stand-in for Minecraft's net.minecraft.world.level.block.Block (1.20.1): a kind of block, its properties and its states.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final StateDefinition<Block, BlockState> stateDefinition;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.stateDefinition = builder.build();
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        for (Property<?> p : stateDefinition.m_61092_()) first.put(p, p.m_6908_().iterator().next());
        this.defaultState = stateWith(first);
    }

    /** createBlockStateDefinition: subclasses add their properties */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** The one state of this block with exactly these values. */
    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        synchronized (states) {
            return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, values));
        }
    }

    /** getDrops(state, level, pos, blockEntity, breaker, tool): the stand-in has no block loot tables, so one of the block's item (none for air). */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        List<ItemStack> drops = new ArrayList<>();
        Item item = state.m_60734_().m_5456_();
        if (item != Items.f_41852_) drops.add(new ItemStack(item));
        return drops;
    }

    /** asItem: the item registered under the block's name, or air */
    @Override
    public Item m_5456_() {
        Item item = ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(this));
        return item == null ? Items.f_41852_ : item;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
