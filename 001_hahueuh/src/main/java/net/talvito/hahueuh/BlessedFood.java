package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Food blessed by the Roasted Food and Flavor King divine protections. Holders
 * bless the food they smelt or craft, their deaths drop blessed food, and
 * villagers holding them sell blessed food. Eating a blessed stack grants
 * effects ({@link #onFinishEating}).
 */
public final class BlessedFood {
    /** The Roasted Food protection (see {@link DivineProtections}). */
    public static final ResourceLocation ROASTED_FOOD_ID =
            new ResourceLocation("hahueuh", "roasted_food");

    /** The Flavor King protection (see {@link DivineProtections}); takes precedence over Roasted Food. */
    public static final ResourceLocation FLAVOR_KING_ID =
            new ResourceLocation("hahueuh", "flavor_king");

    /** NBT key holding the blessing's enum name. */
    private static final String BLESSED_TAG = "HahUeuhBlessedFood";

    /**
     * Constant names are stored in NBT. Renaming one makes existing stacks read as unblessed,
     * because blessingOf returns null for unknown names.
     */
    public enum Blessing { ROASTED, FLAVOR_KING }

    private BlessedFood() {}

    private static boolean isFood(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41614_();
    }

    private static void mark(ItemStack stack, Blessing blessing) {
        // Creates the tag if it is absent. A later mark overwrites any earlier blessing.
        stack.m_41784_().m_128359_(BLESSED_TAG, blessing.name());
    }

    /** The blessing stamped on the stack, or null if unblessed. */
    public static Blessing blessingOf(ItemStack stack) {
        // An unknown stored name gives null instead of throwing.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(BLESSED_TAG)) return null;
        String name = stack.m_41783_().m_128461_(BLESSED_TAG);
        for (Blessing b : Blessing.values()) if (b.name().equals(name)) return b;
        return null;
    }

    /** Food items produced by recipes, computed lazily from the recipe manager and cached. */
    private static List<Item> cookedPool;
    private static List<Item> craftedPool;

    /** Drop the cached pools so they are rebuilt on next use. */
    public static void forgetPools() {
        // The pools are static, so they are shared by every caller. They keep the recipes present
        // when first built until this is called.
        cookedPool = null;
        craftedPool = null;
    }

    private static List<Item> cookedPool(MinecraftServer server) {
        if (cookedPool == null) {
            // Fill a local list and store it only at the end, so a half-filled pool is never
            // cached.
            List<Item> pool = new ArrayList<>();
            addResults(server, RecipeType.f_44108_, pool);
            addResults(server, RecipeType.f_44110_, pool);
            addResults(server, RecipeType.f_44111_, pool);
            cookedPool = pool;
        }
        return cookedPool;
    }

    private static List<Item> craftedPool(MinecraftServer server) {
        if (craftedPool == null) {
            List<Item> pool = new ArrayList<>();
            addResults(server, RecipeType.f_44107_, pool);
            craftedPool = pool;
        }
        return craftedPool;
    }

    /** Add every distinct food item produced by recipes of the given type. */
    private static <C extends Container, T extends Recipe<C>> void addResults(
            MinecraftServer server, RecipeType<T> type, List<Item> into) {
        for (T recipe : server.m_129894_().m_44013_(type)) {
            ItemStack result = recipe.m_8043_(server.m_206579_());
            // Skipping items already present keeps the pool free of duplicates, so each item has
            // an equal chance in onDeathDrops.
            if (isFood(result) && !into.contains(result.m_41720_())) into.add(result.m_41720_());
        }
    }

    /** True if this item is an output of some cooking recipe. */
    public static boolean isRoasted(MinecraftServer server, ItemStack stack) {
        return isFood(stack) && cookedPool(server).contains(stack.m_41720_());
    }

    /** A furnace released a finished food stack: the cook's protection blesses it. */
    public static void onSmelted(Player cook, ItemStack result) {
        if (!isFood(result)) return;
        // Flavor King is checked first, so a holder of both protections blesses with Flavor King
        // only.
        if (DivineProtections.has(cook, FLAVOR_KING_ID)) {
            mark(result, Blessing.FLAVOR_KING);
        } else if (DivineProtections.has(cook, ROASTED_FOOD_ID)) {
            mark(result, Blessing.ROASTED);
        }
    }

    /** A crafted food stack: only the Flavor King blesses crafted food. */
    public static void onCrafted(Player cook, ItemStack result) {
        if (!isFood(result)) return;
        if (DivineProtections.has(cook, FLAVOR_KING_ID)) {
            mark(result, Blessing.FLAVOR_KING);
        }
    }

    /**
     * A mob holding a food protection died: add blessed food drawn at random
     * from the matching pool, in the configured count.
     */
    public static void onDeathDrops(Mob mob, Collection<ItemEntity> drops) {
        if (mob.m_9236_().f_46443_) return;
        MinecraftServer server = mob.m_20194_();
        if (server == null) return;
        // The Flavor King draws from cooked and crafted food; Roasted Food from cooked only.
        Blessing blessing;
        List<Item> pool;
        int count;
        if (DivineProtections.has(mob, FLAVOR_KING_ID)) {
            blessing = Blessing.FLAVOR_KING;
            // Copy before merging in crafted items, so the cached cooked pool is not grown.
            pool = new ArrayList<>(cookedPool(server));
            for (Item item : craftedPool(server)) if (!pool.contains(item)) pool.add(item);
            count = ConfigDivineProtection.FLAVOR_KING_DEATH_DROPS.get();
        } else if (DivineProtections.has(mob, ROASTED_FOOD_ID)) {
            blessing = Blessing.ROASTED;
            pool = cookedPool(server);
            count = ConfigDivineProtection.ROASTED_FOOD_DEATH_DROPS.get();
        } else {
            return;
        }
        // An empty pool would give a zero bound to the random draw below. A count of zero or less
        // means no drops.
        if (pool.isEmpty() || count <= 0) return;
        for (int i = 0; i < count; i++) {
            // Each draw is independent, so duplicates can occur. For example, 3 drops from a pool
            // of 10 items can repeat one.
            ItemStack stack = new ItemStack(pool.get(mob.m_217043_().m_188503_(pool.size())));
            mark(stack, blessing);
            drops.add(new ItemEntity(mob.m_9236_(),
                    mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), stack));
        }
    }

    /**
     * Bless the food offers of a villager holding a food protection. Only
     * food-trading professions qualify; the Flavor King blesses all their food,
     * Roasted Food only cooked food sold by the cooking professions.
     */
    public static void blessTrades(AbstractVillager merchant, MerchantOffers offers) {
        if (!(merchant instanceof Villager villager)) return;
        MinecraftServer server = villager.m_20194_();
        if (server == null) return;
        boolean flavorKing = DivineProtections.has(villager, FLAVOR_KING_ID);
        boolean roasted = DivineProtections.has(villager, ROASTED_FOOD_ID);
        if (!flavorKing && !roasted) return;
        VillagerProfession profession = villager.m_7141_().m_35571_();
        boolean cook = profession == VillagerProfession.f_35591_ || profession == VillagerProfession.f_35587_;
        boolean grower = profession == VillagerProfession.f_35590_;
        // The grower passes this check but can only receive Flavor King blessings, because Roasted
        // also requires a cook.
        if (!cook && !grower) return;
        for (MerchantOffer offer : offers) {
            ItemStack result = offer.m_45368_();
            // Offers that already carry a blessing are skipped, so running this again never
            // replaces one.
            if (!isFood(result) || blessingOf(result) != null) continue;
            if (flavorKing) {
                mark(result, Blessing.FLAVOR_KING);
            } else if (cook && isRoasted(server, result)) {
                mark(result, Blessing.ROASTED);
            }
        }
    }

    /** Eating a blessed stack grants its effects for the configured duration. */
    public static void onFinishEating(LivingEntity eater, ItemStack stack) {
        Blessing blessing = blessingOf(stack);
        if (blessing == null) return;
        if (blessing == Blessing.FLAVOR_KING) {
            // Seconds times 20 gives ticks; 30 seconds gives 600 ticks. Flavor King grants the
            // same effect as Roasted plus a second one.
            int ticks = ConfigDivineProtection.FLAVOR_KING_SECONDS.get() * 20;
            eater.m_7292_(new MobEffectInstance(MobEffects.f_19618_, ticks, 0, false, true, true));
            eater.m_7292_(new MobEffectInstance(MobEffects.f_19605_, ticks, 0, false, true, true));
        } else {
            int ticks = ConfigDivineProtection.ROASTED_FOOD_SECONDS.get() * 20;
            eater.m_7292_(new MobEffectInstance(MobEffects.f_19618_, ticks, 0, false, true, true));
        }
    }

}
