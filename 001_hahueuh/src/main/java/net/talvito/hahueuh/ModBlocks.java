package net.talvito.hahueuh;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks and block entity types, registered by name.
 */
public final class ModBlocks {

    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "hahueuh");

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "hahueuh");

    /** The invisible pocket void; it draws no model, so it must not hide its neighbours' faces. */
    public static final RegistryObject<Block> POCKET_VOID =
            BLOCKS.register("pocket_void", () -> new PocketVoidBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));

    /** The block entity of {@link #POCKET_VOID}. */
    public static final RegistryObject<BlockEntityType<PocketVoidBlockEntity>> POCKET_VOID_BE =
            BLOCK_ENTITY_TYPES.register("pocket_void_be",
                    () -> BlockEntityType.Builder.m_155273_(PocketVoidBlockEntity::new, POCKET_VOID.get()).m_58966_(null));
}
