// Stand-in for Minecraft's UseOnContext: a right-click with an item on the top face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    final InteractionHand hand;
    private final BlockPos clickedPos;

    /**
     * Takes a bare position, without the hit result, clicked face or hit location that Minecraft's
     * context carries.
     */
    public UseOnContext(Level level, Player player, InteractionHand hand, BlockPos clickedPos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.clickedPos = clickedPos;
    }

    public ItemStack m_43722_() {
        return player.m_21120_(hand);
    }

    public Level m_43725_() {
        return level;
    }

    public Player m_43723_() {
        return player;
    }

    public BlockPos getClickedPos() {
        return clickedPos;
    }
}
