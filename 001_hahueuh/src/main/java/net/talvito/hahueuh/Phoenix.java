/*
 * Revives a mob or player that holds the Phoenix protection and then decides whether the
 * protection stays. A mob is revived on the spot by tryReviveMob. A player revive has two steps.
 * tryRevive heals the player, adds the UUID to the shared reviving set and sends the spawn
 * coordinates to the client. resolveRevive (or resolveWhereTheyStand) later takes the UUID out of
 * the set, moves the player and calls consume. consume either raises the count stored in
 * PhoenixState or resets it and revokes the protection.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.PhoenixReviveOpenPacket;

public final class Phoenix {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "phoenix");
    /**
     * UUIDs of players between tryRevive and resolveRevive. Because Set.add returns false for a
     * UUID already present, a second tryRevive while one is pending fails. forgetAll empties the
     * set.
     */
    private static final Set<UUID> reviving = ConcurrentHashMap.newKeySet();

    private Phoenix() {}

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /**
     * Returns false without touching the mob if it lacks the protection or its level is not a
     * ServerLevel.
     */
    public static boolean tryReviveMob(Mob mob) {
        if (!heldBy(mob) || !(mob.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        boolean perfected = OdLagna.heldBy(mob);
        // The && short-circuits, so a mob that also holds OdLagna is revived without spending a
        // MobProtections charge.
        if (!perfected && !MobProtections.consume(mob, PROTECTION_ID)) {
            return false;
        }
        mob.m_21153_(mob.m_21233_());
        mob.m_20095_();
        mob.m_146917_(0);
        mob.m_183634_();
        // Sixty particles are centred half the entity's height above its position and spread over
        // 0.5, 0.8 and 0.5 in x, y and z.
        level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5,
                mob.m_20189_(), 60, 0.5, 0.8, 0.5, 0.08);
        level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.8F);
        return true;
    }

    public static boolean isReviving(UUID uuid) {
        return reviving.contains(uuid);
    }

    public static void forgetAll() {
        reviving.clear();
    }

    /**
     * Only raises the stored count to at least 1 and never lowers it. It does nothing when the
     * player has no server.
     */
    public static void ensureNext(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        PhoenixState state = PhoenixState.get(server);
        if (state.countFor(player.m_20148_()) < 1) {
            state.setCount(player.m_20148_(), 1);
        }
    }

    public static int nextCount(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        return server == null ? 0 : PhoenixState.get(server).countFor(player.m_20148_());
    }

    /**
     * Appends one translated suffix per stored count, "next" first and "next_more" after that. For
     * example, a count of 3 gives phoenix + next + next_more + next_more, and a count of 0 gives
     * the bare name.
     */
    public static Component displayName(ServerPlayer player) {
        MutableComponent name = Component.m_237115_("hahueuh.divine_protection.phoenix");
        int count = nextCount(player);
        for (int i = 0; i < count; i++) {
            name = name.m_7220_(Component.m_237115_(
                    i == 0 ? "hahueuh.divine_protection.phoenix.next" : "hahueuh.divine_protection.phoenix.next_more"));
        }
        return name;
    }

    public static boolean tryRevive(ServerPlayer player) {
        // The award is given before any check, so it happens even when the player lacks Phoenix or
        // a revive is already pending.
        OdLagna.award(player, PROTECTION_ID);
        // heldBy is tested first, so the UUID is added to the set only for holders. add fails for
        // a player already pending.
        if (!heldBy(player) || !reviving.add(player.m_20148_())) {
            return false;
        }
        player.m_21153_(player.m_21233_());
        clearHarmfulEffects(player);
        player.m_20095_();
        player.m_20301_(player.m_6062_());
        player.m_146917_(0);
        player.m_183634_();
        // Set back to false in resolveRevive once the player's choice arrives.
        player.m_20331_(true);
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5,
                player.m_20189_(), 60, 0.5, 0.8, 0.5, 0.08);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.8F);
        BlockPos spawn = spawnFor(player);
        // The client receives the spawn position. resolveRevive recomputes spawnFor and compares
        // it, so it accepts only that exact block or the player's own position.
        ModNetworking.sendToPlayer(player, new PhoenixReviveOpenPacket(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_()));
        return true;
    }

    /**
     * Collects the harmful effects first and removes them in a second pass, so the collection
     * being iterated is not changed during the loop.
     */
    private static void clearHarmfulEffects(ServerPlayer player) {
        List<MobEffectInstance> harmful = new ArrayList<>();
        for (MobEffectInstance instance : player.m_21220_()) {
            if (instance.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                harmful.add(instance);
            }
        }
        for (MobEffectInstance instance : harmful) {
            player.m_21195_(instance.m_19544_());
        }
    }

    /**
     * If the player has no respawn position of their own, the spawn level's position from
     * m_220360_ is used.
     */
    private static BlockPos spawnFor(ServerPlayer player) {
        BlockPos respawn = player.m_8961_();
        if (respawn != null) {
            return respawn;
        }
        return spawnLevel(player).m_220360_();
    }

    /** The level the spawn lies in: the player's respawn dimension, else the player's own level. */
    private static ServerLevel spawnLevel(ServerPlayer player) {
        ServerLevel level = player.f_8924_.m_129880_(player.m_8963_());
        return level == null ? player.m_284548_() : level;
    }

    public static void resolveRevive(ServerPlayer player, int x, int y, int z) {
        // remove makes resolution one-shot. Repeated or unsolicited calls return here without
        // moving the player or consuming the protection.
        if (!reviving.remove(player.m_20148_())) {
            return;
        }
        player.m_20331_(false);
        ServerLevel level = player.m_284548_();
        BlockPos target = new BlockPos(x, y, z);
        // Any coordinates other than the spawn are replaced by where the player stands; the spawn
        // lies in its own dimension.
        if (!target.equals(spawnFor(player))) {
            target = player.m_20183_();
        } else {
            level = spawnLevel(player);
        }
        // Clamps Y into [m_141937_, m_151558_ - 1]. If a level reported -64 and 320, a requested
        // 400 becomes 319 and -100 becomes -64.
        int clampedY = Math.max(level.m_141937_(), Math.min(target.m_123342_(), level.m_151558_() - 1));
        // Adding 0.5 places the player at the centre of the target block.
        player.m_8999_(level, target.m_123341_() + 0.5, clampedY, target.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
        player.m_183634_();
        consume(player);
    }

    public static void resolveWhereTheyStand(ServerPlayer player) {
        // Checked here as well as in resolveRevive, so players who are not pending skip the
        // position lookup.
        if (!reviving.contains(player.m_20148_())) {
            return;
        }
        BlockPos here = player.m_20183_();
        resolveRevive(player, here.m_123341_(), here.m_123342_(), here.m_123343_());
    }

    /**
     * Does nothing when the player has no server, so neither the count nor the protection changes.
     */
    private static void consume(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        PhoenixState state = PhoenixState.get(server);
        // OdLagna always keeps the Phoenix; otherwise a roll against the configured chance decides.
        boolean lingers = OdLagna.heldBy(player)
                || player.m_217043_().m_188500_() * 100.0 < ConfigDivineProtection.PHOENIX_NEXT_CHANCE.get();
        if (lingers) {
            // Each lingering revive adds one to the count, so displayName then shows one more
            // suffix.
            state.setCount(player.m_20148_(), state.countFor(player.m_20148_()) + 1);
            player.m_5661_(Component.m_237110_("hahueuh.message.phoenix_rekindled", displayName(player))
                    .m_130940_(ChatFormatting.GOLD), false);
        } else {
            // setCount with 0 removes the stored entry. The protection is then revoked, so heldBy
            // fails on the next death.
            state.setCount(player.m_20148_(), 0);
            DivineProtections.revoke(player, PROTECTION_ID);
            player.m_5661_(Component.m_237115_("hahueuh.message.phoenix_spent")
                    .m_130940_(ChatFormatting.RED), false);
        }
    }
}
