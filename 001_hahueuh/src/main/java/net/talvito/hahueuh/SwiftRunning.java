package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.talvito.hahueuh.network.ClientSwiftRunningState;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SwiftRunningClimbPacket;
import net.talvito.hahueuh.network.SwiftRunningPeakPacket;

/**
 * Divine-protection <b>swift running</b>: build momentum while sprinting to run faster
 * and step higher; at peak momentum the holder may climb walls.
 * <p>
 * Momentum ramps up while the player sprints and isn't riding (a mob: while it has a
 * live target and isn't riding), and ramps down otherwise. The ratio drives {@code
 * movement_speed} and the step-height attribute through named modifiers. Wind evasion and
 * wind running share the same ramp, each on its own speed slot.
 * <p>
 * The wall climb is reported by the client via {@link SwiftRunningClimbPacket} and is
 * accepted only while the player is at peak.
 */
public final class SwiftRunning {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "swift_running");

    /**
     * Fixed ids let each write remove and re-add the same modifier instead of stacking copies.
     */
    private static final UUID SPRINT_MODIFIER_ID = UUID.fromString("6b1f0d3a-9c42-4d18-9a77-3f5c1e8b7a10");
    private static final UUID STEP_MODIFIER_ID = UUID.fromString("6b1f0d3a-9c42-4d18-9a77-3f5c1e8b7a11");

    /** Vanilla step height a player walks on before any boost. */
    private static final double DEFAULT_STEP_HEIGHT = 0.6;
    /** Ground speed (blocks/tick) per movement-speed attribute point, for the wall-climb speed. */
    private static final double GROUND_SPEED_PER_ATTRIBUTE = 2.1585;
    /** Momentum at or above {@code 1 - PEAK_EPSILON} is "at peak". */
    private static final double PEAK_EPSILON = 1e-4;

    /** Wind evasion's speed modifier, on its own slot, driven by the same momentum ramp. */
    private static final UUID WIND_MODIFIER_ID = UUID.fromString("2c7e4f56-8a13-4b9d-b0e2-5d61c93a4f88");

    /** Wind running's speed modifier, on its own slot, driven by the same momentum ramp. */
    private static final UUID WIND_RUNNING_MODIFIER_ID = UUID.fromString("9d3a5b21-6e74-4c08-8f16-2b47ea90c5d3");

    /** 0..1 momentum per entity; an entity at 0 isn't stored. */
    private static final Map<UUID, Double> momentum = new HashMap<>();
    /** Entities currently at peak; a player's flag is reported over {@link SwiftRunningPeakPacket}. */
    private static final Set<UUID> atPeak = new HashSet<>();

    /**
     * Whether {@code entity} may currently wall-climb: a non-spectator holding swift running
     * who is pressed against a wall and at peak. A player must also have reported the climb
     * (server side) or be armed for it (client side).
     */
    public static boolean canClimb(LivingEntity entity) {
        // Mobs need only peak. Players additionally need an accepted climb report on the server,
        // or the armed flag on the client.
        if (!entity.m_5833_() && entity.f_19862_ && heldBy(entity)) {
            if (entity instanceof Mob) {
                return atPeak.contains(entity.m_20148_());
            }
            // The client reads local state. The server needs both the UUID peak flag and the
            // entity id in the climb set.
            return entity.m_9236_().f_46443_
                    ? ClientSwiftRunningState.isAtPeak() && ClientSwiftRunningState.isClimbArmed()
                    : atPeak.contains(entity.m_20148_()) && climbing.contains(entity.m_19879_());
        }
        return false;
    }

    /**
     * {@code player}'s upward crawl speed in blocks/tick — the movement-speed attribute
     * times {@link #GROUND_SPEED_PER_ATTRIBUTE} times {@link
     * ConfigDivineProtection#SWIFT_RUNNING_CLIMB_RATIO}.
     */
    public static double climbSpeedFor(LivingEntity player) {
        double attribute = player.m_21133_(Attributes.f_22279_);
        // Example: attribute 0.1 and climb ratio 0.5 give 0.1 × 2.1585 × 0.5 ≈ 0.108 blocks/tick.
        return attribute * GROUND_SPEED_PER_ATTRIBUTE
                * ConfigDivineProtection.SWIFT_RUNNING_CLIMB_RATIO.get();
    }

    /**
     * Whether {@code player} should render as wall-climbing right now: on the client from
     * {@code ClientSwiftRunningState}, on the server from the accepted climb set.
     */
    public static boolean isClimbingVisually(LivingEntity player) {
        return player.m_9236_().f_46443_
                ? ClientSwiftRunningState.isClimbing(player.m_19879_())
                : climbing.contains(player.m_19879_());
    }

    /** Drop all tracked momentum, peak and climb state. */
    public static void forgetAll() {
        // Only tracked state is cleared. Modifiers already on entities stay until their next
        // write.
        momentum.clear();
        atPeak.clear();
        climbing.clear();
    }

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Whether {@code entity} carries any of the momentum gates (swift running, wind evasion, wind running). */
    public static boolean boosts(LivingEntity entity) {
        return heldBy(entity) || WindEvasion.heldBy(entity) || WindRunning.heldBy(entity);
    }

    /** Entity ids of players whose climb report was accepted. */
    private static final Set<Integer> climbing = new HashSet<>();

    public static void syncTo(ServerPlayer player) {
        // The whole climb set is sent, not just this player's entry.
        ModNetworking.sendToPlayer(player, new SwiftRunningPeakPacket(atPeak.contains(player.m_20148_())));
        // Also send the current climb set.
        ModNetworking.sendToPlayer(player, new SwiftRunningClimbPacket(new ArrayList<>(climbing)));
    }

    /**
     * Apply the client-reported climb state. Accepted only while the reporter holds swift
     * running and is at peak — otherwise forced off. Rebroadcasts only on an actual change.
     */
    public static void setClimbing(ServerPlayer player, boolean reported) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        // A report is rechecked against the held protection and peak. A false report or a failed
        // check removes the player.
        boolean allowed = reported && heldBy(player) && atPeak.contains(player.m_20148_());
        // add/remove report whether membership changed, so repeating the same report sends
        // nothing.
        boolean changed = allowed ? climbing.add(player.m_19879_()) : climbing.remove(player.m_19879_());
        if (changed) broadcastClimbing(server);
    }

    private static void broadcastClimbing(MinecraftServer server) {
        List<Integer> ids = new ArrayList<>(climbing);
        for (ServerPlayer viewer : server.m_6846_().m_11314_()) {
            ModNetworking.sendToPlayer(viewer, new SwiftRunningClimbPacket(ids));
        }
    }

    /** Once a server tick: ramp {@link #momentum} and reapply attribute bonuses for every online player. */
    public static void tick(MinecraftServer server) {
        boolean climbChanged = false;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UUID uuid = player.m_20148_();
            // Without any momentum gift, modifiers are cleared once, the peak flag is dropped and
            // synced, and any climb is cancelled.
            if (!boosts(player)) {
                if (momentum.remove(uuid) != null) applyModifiers(player, 0.0);
                if (atPeak.remove(uuid)) syncTo(player);
                if (climbing.remove(player.m_19879_())) climbChanged = true;
                continue;
            }
            double current = momentum.getOrDefault(uuid, 0.0);
            // Ramp ticks are floored at 1 so a 0 or negative config can't divide by zero. Example:
            // 20 ticks up reach peak after 20 building ticks, and 40 ticks down take 40 ticks to
            // empty.
            double rampUp = Math.max(1, ConfigDivineProtection.SWIFT_RUNNING_RAMP_UP_TICKS.get());
            double rampDown = Math.max(1, ConfigDivineProtection.SWIFT_RUNNING_RAMP_DOWN_TICKS.get());

            // Riding stops the build even while sprinting.
            boolean building = player.m_20142_() && !player.m_20159_();
            double next = building ? current + 1.0 / rampUp : current - 1.0 / rampDown;
            next = Math.max(0.0, Math.min(1.0, next));

            // Zero momentum is never stored; tracksMomentum relies on that.
            if (next <= 0.0) momentum.remove(uuid);
            else momentum.put(uuid, next);

            // Modifiers are rewritten every tick while momentum is above zero, so gaining or
            // losing a gift or a config change takes effect mid-run. At zero, only the tick that
            // drops there writes, and it removes them.
            if (Math.abs(next - current) > 1.0E-6 || next > 0.0) {
                applyModifiers(player, next);
            }

            // Sync the at-peak flag to the owner's client when it changes.
            boolean peaked = next >= 1.0 - PEAK_EPSILON;
            // Synced only when the flag flips.
            if (peaked != atPeak.contains(uuid)) {
                if (peaked) atPeak.add(uuid); else atPeak.remove(uuid);
                syncTo(player);
            }

            // Stop climbing the moment momentum drops below peak.
            if (!peaked && climbing.remove(player.m_19879_())) climbChanged = true;
        }
        // Drop any climber no longer online.
        if (!climbing.isEmpty()) {
            // This loop sees only online players, so climbers who left are found by comparing
            // against everyone online.
            Set<Integer> online = new HashSet<>();
            for (ServerPlayer player : server.m_6846_().m_11314_()) online.add(player.m_19879_());
            if (climbing.retainAll(online)) climbChanged = true;
        }
        // All of this tick's climb changes go out as one broadcast.
        if (climbChanged) broadcastClimbing(server);
    }

    /** Whether {@code entity} currently has tracked (non-zero) momentum. */
    public static boolean tracksMomentum(LivingEntity entity) {
        return momentum.containsKey(entity.m_20148_());
    }

    /**
     * Ramp one mob's momentum like the player ramp in {@link #tick}, building while it has
     * a live target and isn't riding, and decaying otherwise.
     */
    public static void tickMob(Mob mob) {
        UUID uuid = mob.m_20148_();
        if (!boosts(mob)) {
            if (momentum.remove(uuid) != null) applyModifiers(mob, 0.0);
            // A mob's peak flag is never synced; it only gates canClimb.
            atPeak.remove(uuid);
            return;
        }

        double current = momentum.getOrDefault(uuid, 0.0);
        double rampUp = Math.max(1, ConfigDivineProtection.SWIFT_RUNNING_RAMP_UP_TICKS.get());
        double rampDown = Math.max(1, ConfigDivineProtection.SWIFT_RUNNING_RAMP_DOWN_TICKS.get());

        // A target that exists but is no longer alive doesn't build momentum.
        boolean building = mob.m_5448_() != null && mob.m_5448_().m_6084_() && !mob.m_20159_();
        double next = building ? current + 1.0 / rampUp : current - 1.0 / rampDown;
        next = Math.max(0.0, Math.min(1.0, next));

        if (next <= 0.0) momentum.remove(uuid);
        else momentum.put(uuid, next);

        if (Math.abs(next - current) > 1.0E-6 || next > 0.0) {
            applyModifiers(mob, next);
        }

        boolean peaked = next >= 1.0 - PEAK_EPSILON;
        // Unlike the player path, this is set every tick without a change check, because nothing
        // is sent.
        if (peaked) atPeak.add(uuid); else atPeak.remove(uuid);
    }

    /**
     * Write the momentum modifiers onto {@code player} for the given ratio. All values
     * scale linearly with {@code ratio}; at 0 they are removed.
     */
    private static void applyModifiers(LivingEntity player, double ratio) {
        // Sprint modifier is a MULTIPLY_TOTAL on movement speed.
        double peakMultiplier = heldBy(player)
                ? Math.max(1.0, ConfigDivineProtection.SWIFT_RUNNING_PEAK_MULTIPLIER.get())
                : 1.0;
        // The multiplier is floored at 1 so the added amount is never negative. Example: peak 1.5
        // at half momentum adds 0.25.
        setModifier(player.m_21051_(Attributes.f_22279_), SPRINT_MODIFIER_ID,
                "hahueuh:swift_running_sprint", (peakMultiplier - 1.0) * ratio,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Wind evasion's speed modifier on its own slot.
        double windMultiplier = WindEvasion.heldBy(player)
                ? Math.max(1.0, ConfigDivineProtection.WIND_EVASION_PEAK_MULTIPLIER.get())
                : 1.0;
        // Separate MULTIPLY_TOTAL modifiers compound. Example: at peak, swift 1.5 and wind 1.2
        // scale speed by 1.5 × 1.2 = 1.8.
        setModifier(player.m_21051_(Attributes.f_22279_), WIND_MODIFIER_ID,
                "hahueuh:wind_evasion_sprint", (windMultiplier - 1.0) * ratio,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Wind running's speed modifier on a third slot.
        double runMultiplier = WindRunning.heldBy(player)
                ? Math.max(1.0, ConfigDivineProtection.WIND_RUNNING_PEAK_MULTIPLIER.get())
                : 1.0;
        setModifier(player.m_21051_(Attributes.f_22279_), WIND_RUNNING_MODIFIER_ID,
                "hahueuh:wind_running_sprint", (runMultiplier - 1.0) * ratio,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Step-height addition over vanilla's 0.6; each held gift adds its own peak step.
        double peakStep = 0.0;
        // Each held gift contributes at least 0.6, but only one 0.6 is subtracted. Example: two
        // gifts at 1.0 give 1.0 + 1.0 − 0.6 = 1.4 extra at peak.
        if (heldBy(player)) peakStep += Math.max(DEFAULT_STEP_HEIGHT,
                ConfigDivineProtection.SWIFT_RUNNING_PEAK_STEP_HEIGHT.get());
        if (WindEvasion.heldBy(player)) peakStep += Math.max(DEFAULT_STEP_HEIGHT,
                ConfigDivineProtection.WIND_EVASION_PEAK_STEP_HEIGHT.get());
        if (WindRunning.heldBy(player)) peakStep += Math.max(DEFAULT_STEP_HEIGHT,
                ConfigDivineProtection.WIND_RUNNING_PEAK_STEP_HEIGHT.get());
        // With no gift held peakStep stays 0, and the delta is 0 rather than −0.6.
        double stepDelta = peakStep <= 0.0 ? 0.0 : peakStep - DEFAULT_STEP_HEIGHT;
        setModifier(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()), STEP_MODIFIER_ID,
                "hahueuh:swift_running_step", stepDelta * ratio,
                AttributeModifier.Operation.ADDITION);
    }

    private static void setModifier(AttributeInstance instance, UUID id, String name, double amount,
                                    AttributeModifier.Operation operation) {
        // An entity without the attribute is skipped.
        if (instance == null) return;
        // Removing first lets a new amount replace the old one. An amount under 1e-6 leaves the
        // modifier removed.
        instance.m_22120_(id);
        if (Math.abs(amount) < 1.0E-6) return;
        instance.m_22118_(new AttributeModifier(id, name, amount, operation));
    }
}
