// Stand-in for Minecraft's net.minecraft.world.item.BoneMealItem (1.20.1): bone meal, and its growing of blocks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.eventbus.api.Event;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Forge's applyBonemeal: BonemealEvent first (cancelled: nothing; ALLOW: the meal is used up
     * without growth); then, on a bonemealable block that can still grow, one meal is used and
     * the block may grow. True when a meal was used.
     */
    public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        BonemealEvent event = new BonemealEvent(player);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.getResult() == Event.Result.ALLOW) {
            if (!level.f_46443_) stack.m_41774_(1);
            return true;
        }
        if (state.m_60734_() instanceof BonemealableBlock block && block.m_7370_(level, pos, state, level.f_46443_)) {
            if (level instanceof ServerLevel server) {
                if (block.m_214167_(level, level.f_46441_, pos, state)) block.m_214148_(server, level.f_46441_, pos, state);
                stack.m_41774_(1);
            }
            return true;
        }
        return false;
    }

    /**
     * growWaterPlant: bone meal used in water grows seagrass and coral; the stand-in has no
     * water plants, so nothing grows and no meal is used.
     */
    public static boolean m_40631_(ItemStack stack, Level level, BlockPos pos, Direction clickedFace) {
        return false;
    }
}
