package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.PlayerStat;

/**
 * What stats do to an entity's attributes. Each stat's effective level is its trained level plus
 * its temporary bonus (a player's stored bonuses, a mob's live ones from {@link CombatTempStats});
 * the level then drives one attribute modifier:
 * <ul>
 *   <li>Strength: attack damage, {@value #STRENGTH_DAMAGE_PER_LEVEL} per level;</li>
 *   <li>Fortitude: max health, {@value #FORTITUDE_HEALTH_PER_LEVEL} per level;</li>
 *   <li>Combat: attack speed, {@value #COMBAT_SPEED_PER_LEVEL} of the base per level;</li>
 *   <li>Magic: no attribute; it sets which spells may be cast ({@link NativeSpellAccess}).</li>
 * </ul>
 * With stats disabled every modifier is removed.
 */
public final class StatEffects {

    private static final double STRENGTH_DAMAGE_PER_LEVEL = 0.1;
    private static final double FORTITUDE_HEALTH_PER_LEVEL = 0.2;
    private static final double COMBAT_SPEED_PER_LEVEL = 0.005;

    private static final UUID STRENGTH_MODIFIER_ID = UUID.fromString("6b1f6a52-4d0e-4c3a-9a55-2f2d1c1e7a01");
    private static final UUID FORTITUDE_MODIFIER_ID = UUID.fromString("6b1f6a52-4d0e-4c3a-9a55-2f2d1c1e7a02");
    private static final UUID COMBAT_MODIFIER_ID = UUID.fromString("6b1f6a52-4d0e-4c3a-9a55-2f2d1c1e7a03");

    private StatEffects() {}

    /** Re-applies a mob's stat modifiers from its stat block and its live bonuses. */
    public static void applyAttributes(Mob mob) {
        boolean enabled = ConfigPlayer.STATS_ENABLED.get();
        apply(mob, PlayerStat.STRENGTH, enabled ? mobLevel(mob, PlayerStat.STRENGTH) : 0);
        apply(mob, PlayerStat.FORTITUDE, enabled ? mobLevel(mob, PlayerStat.FORTITUDE) : 0);
        apply(mob, PlayerStat.COMBAT, enabled ? mobLevel(mob, PlayerStat.COMBAT) : 0);
    }

    /** Re-applies a player's stat modifiers from their stored stats and temporary bonuses. */
    public static void refresh(ServerPlayer player) {
        PlayerData data = PlayerData.get(player);
        boolean enabled = data != null && ConfigPlayer.STATS_ENABLED.get();
        apply(player, PlayerStat.STRENGTH, enabled ? playerLevel(data, PlayerStat.STRENGTH) : 0);
        apply(player, PlayerStat.FORTITUDE, enabled ? playerLevel(data, PlayerStat.FORTITUDE) : 0);
        apply(player, PlayerStat.COMBAT, enabled ? playerLevel(data, PlayerStat.COMBAT) : 0);
    }

    /**
     * Whether the stack is a melee weapon: a sword, an axe, a trident, or one of the mod's own
     * weapons (Guiltywhip, the spiked club, the Dragon Sword Reid). An empty stack is not.
     */
    public static boolean isWeapon(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        return item instanceof SwordItem
                || item instanceof AxeItem
                || item instanceof TridentItem
                || item instanceof GuiltywhipItem
                || item instanceof SpikedClubItem
                || SwordSaint.isDragonSword(stack);
    }

    private static int playerLevel(PlayerData data, PlayerStat stat) {
        return Math.max(0, data.getStats().get(stat).level() + TemporaryStats.bonus(data, stat));
    }

    private static int mobLevel(Mob mob, PlayerStat stat) {
        return Math.max(0, MobStats.level(mob, stat) + CombatTempStats.liveBonus(mob, stat));
    }

    private static void apply(LivingEntity entity, PlayerStat stat, int level) {
        switch (stat) {
            case STRENGTH -> setModifier(entity, Attributes.f_22281_, STRENGTH_MODIFIER_ID, "hahueuh:stat_strength",
                    level * STRENGTH_DAMAGE_PER_LEVEL, AttributeModifier.Operation.ADDITION);
            case FORTITUDE -> {
                setModifier(entity, Attributes.f_22276_, FORTITUDE_MODIFIER_ID, "hahueuh:stat_fortitude",
                        level * FORTITUDE_HEALTH_PER_LEVEL, AttributeModifier.Operation.ADDITION);
                // A lowered maximum takes the excess health with it.
                if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
            }
            case COMBAT -> setModifier(entity, Attributes.f_22283_, COMBAT_MODIFIER_ID, "hahueuh:stat_combat",
                    level * COMBAT_SPEED_PER_LEVEL, AttributeModifier.Operation.MULTIPLY_BASE);
            default -> {
            }
        }
    }

    /** Replaces the modifier with one of the new amount; an amount of 0 leaves it removed. */
    private static void setModifier(LivingEntity entity, Attribute attribute, UUID id, String name, double amount,
                                    AttributeModifier.Operation operation) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // An entity without the attribute is skipped.
        if (instance == null) return;
        instance.m_22120_(id);
        if (Math.abs(amount) < 1.0E-6) return;
        instance.m_22118_(new AttributeModifier(id, name, amount, operation));
    }
}
