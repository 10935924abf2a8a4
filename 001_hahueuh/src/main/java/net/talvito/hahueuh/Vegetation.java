package net.talvito.hahueuh;

import java.util.Collections;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Vegetation: plants grow faster near anyone who holds this protection, and
 * the Revitalize ability applies bone meal at range.
 *
 * Growth is sped up by advancing a block's integer "age" property, so it
 * applies to any block that has one.
 */
public final class Vegetation {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "vegetation");

    private Vegetation() {}

    /**
     * Called after a block grew. A multiplier of {@code m} grows the plant
     * {@code m-1} extra stages on top of the normal growth, with the
     * fractional part applied as a chance for one more stage.
     */
    public static void onGrown(ServerLevel level, BlockPos pos) {
        double multiplier = ConfigDivineProtection.VEGETATION_GROWTH_MULTIPLIER.get();
        // The cheap multiplier check runs before the holder search, which scans every player and
        // queries mobs.
        if (multiplier <= 1.0 || !holderNear(level, pos)) {
            return; // 1x adds nothing to normal growth
        }
        double extra = multiplier - 1.0;
        // Example: multiplier 2.25 gives extra 1.25: one stage for certain, plus a 25% chance of a
        // second.
        int steps = (int) extra;
        if (level.f_46441_.m_188500_() < (extra - steps)) {
            steps++;
        }
        for (int i = 0; i < steps; i++) {
            // Each step rereads the block state, so steps stack on the stage just set.
            if (!advanceOneStage(level, pos)) {
                break; // mature, ageless, or not a plant this card can move
            }
        }
    }

    /** Steps a block one stage up its integer "age" property. */
    private static boolean advanceOneStage(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        IntegerProperty age = ageOf(state);
        if (age == null) {
            return false;
        }
        int value = state.m_61143_(age);
        // The property's own highest value is used, so any age range works.
        int max = Collections.max(age.m_6908_());
        if (value >= max) {
            return false; // full-grown
        }
        level.m_7731_(pos, state.m_61124_(age, value + 1), 2);
        return true;
    }

    /** The block's integer "age" property, if it has one. */
    private static IntegerProperty ageOf(BlockState state) {
        // The first integer property named age wins; blocks that grow by other properties are not
        // advanced.
        for (Property<?> property : state.m_61147_()) {
            if (property instanceof IntegerProperty integer
                    && "age".equals(property.m_61708_())) {
                return integer;
            }
        }
        return null;
    }

    /**
     * Whether any protection holder (a player, or a mob holding it) is within
     * the configured radius of the block. Mobs are found with a box query
     * around the block.
     */
    private static boolean holderNear(ServerLevel level, BlockPos pos) {
        double radius = ConfigDivineProtection.VEGETATION_RADIUS.get();
        // Comparing squared distances avoids a square root per candidate.
        double radiusSqr = radius * radius;
        // Distances are measured from the block's centre.
        double cx = pos.m_123341_() + 0.5, cy = pos.m_123342_() + 0.5, cz = pos.m_123343_() + 0.5;
        // Players are scanned first; any one holder in range settles it.
        for (ServerPlayer player : level.m_6907_()) {
            if (DivineProtections.has(player, PROTECTION_ID) && player.m_20275_(cx, cy, cz) <= radiusSqr) {
                return true;
            }
        }
        // The box is a cube around the centre, so its corners reach about 1.73 times the radius;
        // the distance test below trims the hits to a sphere.
        AABB box = new AABB(cx, cy, cz, cx, cy, cz).m_82400_(radius);
        for (Mob mob : level.m_6443_(Mob.class,
                box, m -> DivineProtections.has(m, PROTECTION_ID))) {
            if (mob.m_20275_(cx, cy, cz) <= radiusSqr) {
                return true;
            }
        }
        return false;
    }

    public static void handleRevitalize(ServerPlayer player) {
        if (!DivineProtections.owns(player, PROTECTION_ID)) {
            return;
        }
        if (!ProtectionCooldowns.ready(player, HahUeuhAbilities.REVITALIZE_ABILITY)) {
            return;
        }
        HitResult hit = player.m_19907_(ConfigDivineProtection.REVITALIZE_RANGE.get(), 1.0F, false);
        // Anything other than a block hit (a miss is a BlockHitResult too) counts as no target.
        if (!(hit instanceof BlockHitResult block) || hit.m_6662_() != HitResult.Type.BLOCK) {
            player.m_5661_(Component.m_237115_("hahueuh.message.revitalize_no_target").m_130940_(ChatFormatting.RED), true);
            return;
        }
        ServerLevel level = player.m_284548_();
        BlockPos pos = block.m_82425_();
        BlockPos facing = pos.m_121945_(block.m_82434_());
        // A fresh bone meal is used on the hit block first, then on the block next to the hit face.
        ItemStack dust = new ItemStack(Items.f_42499_);
        BlockPos grown = null;
        // One stack serves both tries; the block beside the hit face is tried only when the hit
        // block took none.
        if (BoneMealItem.applyBonemeal(dust, level, pos, player)) {
            grown = pos;
        } else if (BoneMealItem.m_40631_(dust, level, facing, block.m_82434_())) {
            grown = facing;
        }
        // Nothing grew: no effect, no sound and no cooldown.
        if (grown == null) {
            player.m_5661_(Component.m_237115_("hahueuh.message.revitalize_barren").m_130940_(ChatFormatting.RED), true);
            return;
        }
        level.m_46796_(1505, grown, 0);
        level.m_5594_(null, grown, SoundEvents.f_144074_, SoundSource.PLAYERS, 0.8F, 1.0F);
        ProtectionCooldowns.start(player, HahUeuhAbilities.REVITALIZE_ABILITY, ConfigDivineProtection.REVITALIZE_COOLDOWN_SECONDS.get());
    }
}
