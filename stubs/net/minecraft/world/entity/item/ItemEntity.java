// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (1.20.1): an item stack lying in the world, that expires (Forge's ItemExpireEvent) or is picked up (EntityItemPickupEvent).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;

public class ItemEntity extends Entity {
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int INFINITE_LIFETIME = -32768;

    private ItemStack item;
    private int age;
    private int pickupDelay;
    private int health = 5;
    /** lifespan (Forge): the age at which it expires */
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        this.item = ItemStack.f_41583_;
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        this.item = item;
        m_6034_(x, y, z);
        m_146922_(m_217043_().m_188501_() * 360.0F);
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    /** setExtendedLifetime: lives another five minutes */
    public void m_149678_() {
        age = -6000;
    }

    /**
     * tick: an empty stack goes; the pickup delay runs down; it drifts by its motion (the stand-in's items do not fall);
     * at its lifespan it expires unless ItemExpireEvent is cancelled, which gives it the event's extra life.
     */
    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
        Vec3 motion = m_20184_();
        if (motion.m_82556_() > 1.0E-7) {
            m_6478_(MoverType.SELF, motion);
            m_20256_(motion.m_82490_(m_20096_() ? 0.588 : 0.98));
        }
        if (age != INFINITE_LIFETIME) age++;
        if (!m_9236_().m_5776_() && age >= lifespan) {
            ItemExpireEvent event = new ItemExpireEvent(this, 6000);
            if (MinecraftForge.EVENT_BUS.post(event)) lifespan += event.getExtraLife();
            else m_146870_();
        }
    }

    /** hurt: fire-proof or invulnerable items take nothing; others break after five damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || item.m_41619_()) return false;
        m_5834_();
        health = (int) (health - amount);
        if (health <= 0) m_146870_();
        return true;
    }

    /** playerTouch: once the delay is over, EntityItemPickupEvent first (cancel leaves it; ALLOW skips the inventory, as the handler took what it wanted), then into the inventory; gone when all of it went. */
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_() || pickupDelay > 0 || m_213877_()) return;
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (event.getResult() != Event.Result.ALLOW && item.m_41613_() > 0) player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Health", (short) health);
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.m_128448_("Health");
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128441_("Lifespan")) lifespan = tag.m_128451_("Lifespan");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (item.m_41619_()) m_146870_();
    }
}
