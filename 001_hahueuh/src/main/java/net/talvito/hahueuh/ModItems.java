package net.talvito.hahueuh;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.talvito.hahueuh.client.SubaruTracksuitClient;

/**
 * The mod's items, registered by name: the spirit anchor, salt, the Subaru tracksuit and the
 * weapons of the first commit.
 */
public final class ModItems {

    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "hahueuh");

    /** The spirit anchor; each stack carries one spirit's data, so it does not stack. */
    public static final RegistryObject<Item> GLINTSTONE =
            ITEMS.register("glintstone", () -> new Item(new Item.Properties().m_41487_(1)));

    /** Salt, which Salt Reasoning treats like sugar. */
    public static final RegistryObject<Item> SALT =
            ITEMS.register("salt", () -> new Item(new Item.Properties()));

    /** The tracksuit jacket, pants and shoes, of the {@link ModArmorMaterials#SUBARU_TRACKSUIT} material. */
    public static final RegistryObject<Item> SUBARU_JACKET =
            ITEMS.register("subaru_jacket", () -> tracksuit(ArmorItem.Type.CHESTPLATE));

    public static final RegistryObject<Item> SUBARU_PANTS =
            ITEMS.register("subaru_pants", () -> tracksuit(ArmorItem.Type.LEGGINGS));

    public static final RegistryObject<Item> SUBARU_SHOES =
            ITEMS.register("subaru_shoes", () -> tracksuit(ArmorItem.Type.BOOTS));

    /** A tracksuit piece; worn, it is drawn with the tracksuit model ({@link SubaruTracksuitClient#model}). */
    private static Item tracksuit(ArmorItem.Type type) {
        return new ArmorItem(ModArmorMaterials.SUBARU_TRACKSUIT, type, new Item.Properties()) {
            @Override
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                            EquipmentSlot slot, HumanoidModel<?> original) {
                        return SubaruTracksuitClient.model(slot, original);
                    }
                });
            }
        };
    }

    /** The Sword Saint's sword, handed out once per world. */
    public static final RegistryObject<Item> DRAGON_SWORD_REID =
            ITEMS.register("dragon_sword_reid", () -> new DragonSwordReidItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> GUILTYWHIP =
            ITEMS.register("guiltywhip", () -> new GuiltywhipItem(new Item.Properties().m_41487_(1)));

    /** Iron tier, the metal that repairs it; its damage and speed are its own. */
    public static final RegistryObject<Item> MORNINGSTAR =
            ITEMS.register("morningstar", () -> new MorningstarItem(Tiers.IRON, new Item.Properties()));

    public static final RegistryObject<Item> SPIKED_CLUB =
            ITEMS.register("spiked_club", () -> new SpikedClubItem(new Item.Properties().m_41487_(1)));
}
