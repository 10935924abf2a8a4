// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (1.20.1): a player on either side, with inventory, hunger, abilities and attacks.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.items.IItemHandlerModifiable;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    /** containerMenu: the menu the player has open; null while only its own inventory is (the stand-in has no inventory menu) */
    public AbstractContainerMenu f_36096_;
    private final LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> new IItemHandlerModifiable() {
        @Override
        public ItemStack getStackInSlot(int slot) {
            return inventory.m_8020_(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            inventory.m_6836_(slot, stack);
        }
    });

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return profile;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative: on this base, whether the player builds instantly */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        return false;
    }

    /** Armour and offhand live in the inventory for players; the main hand is the selected hotbar slot. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** Forge gives every player an item handler over its whole inventory. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER && m_6084_()) return itemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    /** displayClientMessage: chat, or the action bar above the hotbar. */
    public abstract void m_5661_(Component message, boolean actionBar);

    /** drop(stack, includeThrowerName) */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    /** drop(stack, dropAround, includeThrowerName): thrown ahead of the eyes, or scattered around the player; in the level after a short pickup delay. */
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (dropAround) {
            float speed = m_217043_().m_188501_() * 0.5F;
            float angle = m_217043_().m_188501_() * ((float) Math.PI * 2F);
            item.m_20334_(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
        } else {
            Vec3 look = m_20154_().m_82490_(0.3);
            item.m_20334_(look.f_82479_, look.f_82480_ + 0.1, look.f_82481_);
        }
        if (!m_9236_().m_5776_()) m_9236_().m_7967_(item);
        return item;
    }

    /** interactOn: PlayerInteractEvent.EntityInteract first (cancel answers with its result); then the entity's own reaction. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return entity.m_6096_(this, hand);
    }

    /** attack: AttackEntityEvent first (cancel stops it); then a hit with the attack damage as a player attack, knocking the target back. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage <= 0.0F) return;
        if (target.m_6469_(m_269291_().m_269075_(this), damage)) {
            if (target instanceof LivingEntity living) {
                float yaw = m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(0.4, Math.sin(yaw), -Math.cos(yaw));
            }
            m_21335_(target);
        }
    }

    /** tick: on the server the hunger also ticks, and a living player touches the items it stands in (and so picks them up). */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_() || m_213877_()) return;
        foodData.m_38710_(this);
        if (m_6084_() && !m_5833_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(1.0), e -> !e.m_213877_())) item.m_6123_(this);
        }
    }

    /** closeContainer: back to its own inventory */
    public void m_6915_() {
        f_36096_ = null;
    }

    /** Players keep what they drop to their death only with keepInventory. */
    @Override
    protected void m_5907_() {
        super.m_5907_();
        if (!m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46133_)) inventory.m_36071_();
    }

    /** A player is never removed for being dead: it waits for its respawn. */
    @Override
    protected void m_6153_() {
        f_20919_++;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        foodData.m_38719_(tag);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", Tag.TAG_COMPOUND));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        foodData.m_38715_(tag);
    }

    /** isInvulnerableTo: also while the abilities say so (creative), except for what kills anything. */
    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_);
    }
}
