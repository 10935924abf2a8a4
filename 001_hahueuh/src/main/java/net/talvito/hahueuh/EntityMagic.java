package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.capability.PlayerData;

/**
 * Magic stats for any living entity: players through PlayerData, mobs through
 * MobMagic and the Witch Factor data; other entities have none.
 */
public final class EntityMagic {

    private EntityMagic() {
    }

    /**
     * Players have their gate stats rolled before the first read; mobs read through MobMagic, and
     * other entities report 0.
     */
    public static int gateOutput(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            GateStrain.ensureRolled(player);
            return PlayerData.get(player).getGateOutput();
        }
        return entity instanceof Mob mob ? MobMagic.output(mob) : 0;
    }

    public static int setGateOutput(LivingEntity entity, int amount) {
        // Clamped to 0 up to the config maximum; the clamped value is returned even for entities
        // where nothing is stored.
        amount = Math.max(0, Math.min(amount, ConfigMagic.GATE_OUTPUT_MAX.get()));
        if (entity instanceof ServerPlayer player) {
            GateStrain.ensureRolled(player);
            PlayerData.get(player).setGateOutput(amount);
        } else if (entity instanceof Mob mob) {
            MobWitchFactorData.get(mob).setGateOutput(amount);
        }
        return amount;
    }

    public static int gateEfficiency(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            GateStrain.ensureRolled(player);
            return PlayerData.get(player).getGateEfficiency();
        }
        return entity instanceof Mob mob ? MobMagic.efficiency(mob) : 0;
    }

    public static int setGateEfficiency(LivingEntity entity, int amount) {
        // Same clamp as output, against the efficiency maximum.
        amount = Math.max(0, Math.min(amount, ConfigMagic.GATE_EFFICIENCY_MAX.get()));
        if (entity instanceof ServerPlayer player) {
            GateStrain.ensureRolled(player);
            PlayerData.get(player).setGateEfficiency(amount);
        } else if (entity instanceof Mob mob) {
            MobWitchFactorData.get(mob).setGateEfficiency(amount);
        }
        return amount;
    }

    /** Live mana: the player's current mana, the charge on a mob. */
    public static int mana(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            return PlayerData.get(player).getManaCurrent();
        }
        return entity instanceof Mob mob ? MobMagic.mana(mob) : 0;
    }

    /** Capacity: from the Book of Life stats for players, the mob capacity for
     * a mob, 0 for everyone else. */
    public static int maxMana(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            return BookOfLifeStats.maxMana(player);
        }
        return entity instanceof Mob mob ? MobMagic.capacity(mob) : 0;
    }

    /** Sets the live charge on players (clamped to capacity) and mobs (clamped
     * to MobMagic.chargeCeiling). */
    public static int setMana(LivingEntity entity, int amount) {
        // A player's mana is stored first and then clamped by BookOfLifeStats, so the value
        // returned is the one re-read after clamping.
        if (entity instanceof ServerPlayer player) {
            PlayerData.get(player).setManaCurrent(amount);
            BookOfLifeStats.clampToMax(player);
            return PlayerData.get(player).getManaCurrent();
        }
        if (entity instanceof Mob mob) {
            // Mobs are clamped here to 0 up to their charge ceiling, before storing.
            amount = Math.max(0, Math.min(amount, MobMagic.chargeCeiling(mob)));
            MobMagic.setMana(mob, amount);
            return amount;
        }
        return 0;
    }

    /** Grants or revokes a school: players through the school itself, mobs
     * through the Witch Factor bitmask and MobMagic; anyone else nothing. */
    public static void grantSchool(LivingEntity entity, MagicSchool school, boolean value) {
        if (entity instanceof ServerPlayer player) {
            school.grant(player, value);
        } else if (entity instanceof Mob mob) {
            // Read-modify-write of the school bitmask: true sets the school's bit, false clears
            // it, and other bits are kept.
            int mask = MobWitchFactorData.get(mob).getMagicSchools();
            // The bit is the enum ordinal, so reordering MagicSchool constants moves stored bits;
            // an int shift by 32 or more wraps, so ordinals must stay below 32.
            int bit = 1 << school.ordinal();
            MobWitchFactorData.get(mob).setMagicSchools(value ? (mask | bit) : (mask & ~bit));
            MobMagic.forceMagicUser(mob, MobWitchFactorData.get(mob).getMagicSchools() != 0);
        }
    }
}
