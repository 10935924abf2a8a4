package net.talvito.hahueuh;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.TrisectionGlowPacket;

/**
 * Trisection, the three-of-one protection.
 *
 * Trisection only awakens once {@link ConfigDivineProtection#TRISECTION_HOLDERS}
 * different players have each gained the protection. Until the server's
 * Trisection Circle awakens, the protection does nothing and its
 * damage-splitting never fires.
 *
 * After awakening, a blow against a holder is split evenly between that holder
 * and every other online, living holder, as long as the shared charge pool
 * allows. Charges are persistent server state on {@link TrisectionCircle} and
 * refill one at a time after the configured recharge time.
 *
 * The Trisection Glow shows each holder the location of the other holders in
 * the same world.
 */
public final class Trisection {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "trisection");

    /**
     * Glow updates go out only when the game time read in tick is a multiple of this, so once
     * every 10 ticks.
     */
    private static final int GLOW_INTERVAL = 10;
    /** Holders currently absorbing a share: their share hits skip the split. */
    private static final Set<UUID> resolving = ConcurrentHashMap.newKeySet();

    private Trisection() {}

    /** Clears the in-flight share state. */
    public static void forgetAll() {
        // The set is static, so it is not reset along with any server's saved circle; clearing it
        // drops holders left marked mid-share.
        resolving.clear();
    }

    private static int cap() {
        // A config value of zero or below is treated as 1, so the circle can always close.
        return Math.max(1, ConfigDivineProtection.TRISECTION_HOLDERS.get());
    }

    public static boolean isFull(MinecraftServer server) {
        // Holders beyond the cap are never refused (see onGained); this only reports whether the
        // count has reached it.
        return server != null && TrisectionCircle.get(server).holders().size() >= cap();
    }

    public static boolean awakened(MinecraftServer server) {
        return server != null && TrisectionCircle.get(server).awakened();
    }

    /**
     * True when the protection must not read for this player: the circle has
     * not yet awakened.
     */
    public static boolean hidden(Player player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            // Without a server the circle cannot be read, so the answer falls back to this flag on
            // the player's level instead of to circle state.
            return player.m_9236_().f_46443_; // fail closed: no leaking client guesses
        }
        return !TrisectionCircle.get(server).awakened();
    }

    /** True for a player who holds the protection AND for whom it is live. */
    public static boolean linked(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server == null) {
                return false;
            }
            TrisectionCircle circle = TrisectionCircle.get(server);
            // All three must hold: a player dropped from the circle, or one who no longer has the
            // protection, takes no split even while the circle is awakened.
            return circle.awakened()
                    && circle.holds(player.m_20148_())
                    && DivineProtections.has(player, PROTECTION_ID);
        }
        return false;
    }

    public static void onGained(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        TrisectionCircle circle = TrisectionCircle.get(server);
        // A repeat gain returns here, so this path never triggers a second awakening.
        if (!circle.add(player.m_20148_())) {
            return; // already in the circle
        }
        // Checked only when someone new joins; a circle that lost a member awakens again once a
        // newcomer brings the count back up to the cap.
        if (circle.holders().size() >= cap() && !circle.awakened()) {
            circle.awaken();
            // The circle just closed: tell every current architect at once.
            for (ServerPlayer holder : onlineHolders(server)) {
                announceAwakening(holder, circle);
            }
        }
    }

    public static void onLost(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        TrisectionCircle.get(server).remove(player.m_20148_());
        // The loss puts the circle to sleep, and tick sends no glow while it sleeps, so the loser
        // and the remaining holders are sent an empty glow now.
        List<ServerPlayer> told = onlineHolders(server);
        told.add(player);
        for (ServerPlayer holder : told) {
            ModNetworking.sendToPlayer(holder, new TrisectionGlowPacket(List.of(), List.of(), List.of(), List.of()));
        }
    }

    /**
     * A holder logged in: if the circle is awakened and they still hold the
     * protection, they get the awakening announcement (at most once, see
     * {@link TrisectionCircle#markNotified}).
     */
    public static void onJoin(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        TrisectionCircle circle = TrisectionCircle.get(server);
        if (!circle.awakened() || !circle.holds(player.m_20148_())) {
            return; // not a current architect: say nothing, leaving the marker clean
        }
        // A circle member who has since lost the protection is not told and stays unmarked, so
        // they can still be told later.
        if (!DivineProtections.has(player, PROTECTION_ID)) {
            return;
        }
        announceAwakening(player, circle);
    }

    /** The awakening announcement: who the player's fellows are, with fanfare. */
    private static void announceAwakening(ServerPlayer player, TrisectionCircle circle) {
        // The mark is set before anything is sent and is saved, so each holder hears this once per
        // awakening, even across restarts; remove clears it.
        if (!circle.markNotified(player.m_20148_())) {
            return; // already told
        }
        // Name the fellows live when possible; offline fellows resolve through
        // the vanilla profile cache.
        List<String> names = new ArrayList<>();
        for (UUID holder : circle.holders()) {
            // Online fellows are named live; the player's own uuid is skipped in both branches.
            ServerPlayer other = player.f_8924_.m_6846_().m_11259_(holder);
            if (other != null && !other.m_20148_().equals(player.m_20148_())) {
                names.add(other.m_7755_().getString());
            } else if (other == null && !holder.equals(player.m_20148_())) {
                GameProfileCache cached = player.f_8924_.m_129927_();
                // Falls back to the uuid's first 8 characters when there is no cache or the cache
                // has no profile for it.
                names.add(cached == null ? holder.toString().substring(0, 8)
                        : cached.m_11002_(holder).map(GameProfile::getName)
                        .orElse(holder.toString().substring(0, 8)));
            }
        }
        player.m_5661_(Component.m_237110_("hahueuh.message.trisection_awakened",
                DivineProtections.get(PROTECTION_ID).displayName()).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        player.m_5661_(Component.m_237110_("hahueuh.message.trisection_linked", String.join(", ", names))
                .m_130940_(ChatFormatting.GRAY), false);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 0.7F, 1.4F);
    }

    /** Online, still-holding architects only: the vanished cannot pay. */
    private static List<ServerPlayer> onlineHolders(MinecraftServer server) {
        List<ServerPlayer> out = new ArrayList<>();
        for (UUID holder : TrisectionCircle.get(server).holders()) {
            // Offline holders are absent from the player list and are skipped, as are online
            // circle members who no longer have the protection.
            ServerPlayer player = server.m_6846_().m_11259_(holder);
            if (player != null && DivineProtections.has(player, PROTECTION_ID)) {
                out.add(player);
            }
        }
        return out;
    }

    /**
     * Shares an incoming blow between the struck holder and every other online,
     * living holder, spending one charge from the shared pool. Each of them
     * takes an equal share, and the struck holder's share is returned. Shares
     * dealt to fellows are never split again.
     */
    public static float share(LivingEntity victim, float amount) {
        // Zero or negative damage and unlinked victims pass through unchanged and spend no charge.
        if (amount <= 0.0F || !linked(victim)) {
            return amount;
        }
        ServerPlayer player = (ServerPlayer) victim;
        MinecraftServer server = player.m_20194_();
        // A holder already absorbing a share is in resolving, so that hit comes back whole here
        // instead of being split again.
        if (server == null || resolving.contains(player.m_20148_())) {
            return amount;
        }
        // Only fellows who are online and alive take a slice.
        List<ServerPlayer> others = new ArrayList<>();
        for (ServerPlayer holder : onlineHolders(server)) {
            if (!holder.m_20148_().equals(player.m_20148_()) && holder.m_6084_()) {
                others.add(holder);
            }
        }
        // Checked before spending, so a holder with no fellows never burns a charge.
        if (others.isEmpty()) {
            return amount; // no online fellows: nothing to share with
        }
        TrisectionCircle circle = TrisectionCircle.get(server);
        // A negative config acts as 0, and with 0 charges spendCharge always fails, which turns
        // splitting off.
        int max = Math.max(0, ConfigDivineProtection.TRISECTION_SHARE_CHARGES.get());
        if (!circle.spendCharge(max)) {
            return amount; // the circle is spent: you stand alone
        }
        // The victim and every absorber each take an equal share.
        float split = amount / (others.size() + 1);
        // The victim is marked too, so any hit on it raised while the fellows are being hurt is
        // not split again.
        resolving.add(player.m_20148_());
        for (ServerPlayer other : others) {
            // Marked only around its own hurt call, so that share lands whole.
            resolving.add(other.m_20148_());
            other.m_6469_(other.m_269291_().m_269104_(player, player), split);
            resolving.remove(other.m_20148_());
            other.m_5661_(Component.m_237110_(
                    "hahueuh.message.trisection_took_share", String.format("%.1f", split),
                            player.m_7755_().getString()).m_130940_(ChatFormatting.RED), true);
        }
        resolving.remove(player.m_20148_());
        player.m_5661_(Component.m_237110_(
                "hahueuh.message.trisection_split", circle.charges(max), max)
                .m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        // Only the victim's share is returned; the caller applies it in place of the original
        // amount.
        return split;
    }

    public static void tick(MinecraftServer server) {
        TrisectionCircle circle = TrisectionCircle.get(server);
        if (!circle.awakened()) {
            return;
        }
        int max = Math.max(0, ConfigDivineProtection.TRISECTION_SHARE_CHARGES.get());
        long now = server.m_129783_().m_46467_();
        if (circle.charges(max) < max) {
            // Seconds become ticks at 20 per second, at least 1: 30 seconds gives 600.
            long interval = Math.max(1L,
                    (long) ConfigDivineProtection.TRISECTION_RECHARGE_SECONDS.get() * 20L);
            // A deadline of 0 means unarmed. Within one interval of the deadline, wait for it; a
            // deadline further out is re-armed. Example: interval 600, deadline 1600, now 900:
            // re-armed to 1500.
            if (circle.nextRefill() != 0L && now >= circle.nextRefill() - interval) {
                if (now >= circle.nextRefill()) {
                    // Restore ONE charge and start the next wait.
                    circle.refillOne(max);
                    circle.setNextRefill(now + interval);
                }
            } else {
                // Not armed yet, or armed further out than one interval: (re)arm.
                circle.setNextRefill(now + interval);
            }
        } else {
            circle.setNextRefill(0L); // topped up: the clock disarms
        }
        // The glow shows every architect to every other architect.
        if (now % GLOW_INTERVAL != 0L) {
            return;
        }
        List<ServerPlayer> holders = onlineHolders(server);
        for (ServerPlayer holder : holders) {
            List<UUID> ids = new ArrayList<>();
            List<Double> xs = new ArrayList<>();
            List<Double> ys = new ArrayList<>();
            List<Double> zs = new ArrayList<>();
            for (ServerPlayer other : holders) {
                if (other == holder || other.m_9236_() != holder.m_9236_()) {
                    continue; // the glow only shows fellows sharing their world
                }
                ids.add(other.m_20148_());
                xs.add(other.m_20185_());
                // Aimed at mid-body: feet plus half the height.
                ys.add(other.m_20186_() + other.m_20206_() * 0.5);
                zs.add(other.m_20189_());
            }
            // Sent even when empty, so a holder with no fellow in its world still gets an update.
            ModNetworking.sendToPlayer(holder, new TrisectionGlowPacket(ids, xs, ys, zs));
        }
    }
}
