/*
 * Resolves command targets from a selector argument, or by tracing the sender's line of sight up
 * to LOOK_RANGE blocks, and builds tab completions from the same trace plus online player names.
 * living and player read arguments already parsed by Brigadier. lookedAt needs only the source and
 * returns null when it has no entity or nothing living lies in view. suggest reruns lookedAt on
 * every completion request, so the suggested UUID follows wherever the sender is currently
 * looking.
 */
package net.talvito.hahueuh.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Shared target resolution for commands: a selector argument or the living
 * entity the sender is looking at.
 */
public final class CommandTargets {

    /** Eye-to-entity look distance used by lookedAt. */
    public static final double LOOK_RANGE = 32.0;

    /**
     * One shared exception type; create() builds a new exception for each throw.
     */
    private static final SimpleCommandExceptionType NOT_LIVING =
            new SimpleCommandExceptionType(Component.m_237115_("hahueuh.command.target_not_living"));

    private CommandTargets() {}

    /** A selector-argument target that is a living entity, or the not-living error. */
    public static LivingEntity living(CommandContext<CommandSourceStack> ctx, String name)
            throws CommandSyntaxException {
        Entity entity = EntityArgument.m_91452_(ctx, name);
        // A selector that resolves to a non-living entity, such as a dropped item, fails with the
        // not-living error instead of returning it.
        if (entity instanceof LivingEntity living) return living;
        throw NOT_LIVING.create();
    }

    /** A selector-argument target that is an online player. */
    public static ServerPlayer player(CommandContext<CommandSourceStack> ctx, String name)
            throws CommandSyntaxException {
        return EntityArgument.m_91474_(ctx, name);
    }

    /** The living entity the sender's crosshair rests on (null = nothing). */
    public static LivingEntity lookedAt(CommandSourceStack source) {
        Entity viewer = source.m_81373_();
        if (viewer == null) return null;
        Vec3 from = viewer.m_146892_();
        Vec3 to = from.m_82549_(viewer.m_20154_().m_82490_(LOOK_RANGE));
        // The sender's box is stretched 32 blocks along the look vector and grown by 1 on every
        // side, so entities near the ray become candidates for the hit test.
        AABB sweep = viewer.m_20191_().m_82369_(viewer.m_20154_().m_82490_(LOOK_RANGE)).m_82400_(1.0);
        // The filter skips the viewer, entities for which m_6084_ is false, and non-living
        // entities. The last argument is 32 * 32 = 1024, a squared distance bound.
        EntityHitResult hit = ProjectileUtil.m_37287_(viewer, from, to, sweep,
                entity -> entity != viewer && entity.m_6084_() && entity instanceof LivingEntity, LOOK_RANGE * LOOK_RANGE);
        // The cast holds because the filter admits only LivingEntity instances.
        return hit == null ? null : (LivingEntity) hit.m_82443_();
    }

    /** Tab-completes with the looked-at living entity's UUID and online player names. */
    public static final SuggestionProvider<CommandSourceStack> SUGGEST_LOOKED_AT = CommandTargets::suggest;

    private static CompletableFuture<Suggestions> suggest(CommandContext<CommandSourceStack> ctx,
                                                          SuggestionsBuilder builder) {
        // Matching is a case-insensitive prefix test: typing "al" offers "Alex", and empty input
        // matches every candidate.
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        LivingEntity looked = lookedAt(ctx.getSource());
        if (looked != null) {
            String uuid = looked.m_20148_().toString();
            if (uuid.toLowerCase(Locale.ROOT).startsWith(remaining)) {
                // The looked-at entity's UUID is offered first, with m_7755_ as its tooltip, ahead
                // of the player names.
                builder.suggest(uuid, looked.m_7755_());
            }
        }
        for (String name : ctx.getSource().m_5982_()) {
            if (name.toLowerCase(Locale.ROOT).startsWith(remaining)) builder.suggest(name);
        }
        return builder.buildFuture();
    }
}
