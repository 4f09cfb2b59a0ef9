// Stand-in for Minecraft's BlockPlaceContext: where a block used on the top face of another would go.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.hand, context.getClickedPos());
    }

    /** The block above the clicked one. */
    public BlockPos m_8083_() {
        return getClickedPos().above();
    }

    /** A block cannot go where a block already stands. */
    public boolean m_7059_() {
        return m_43725_().isEmptyBlock(m_8083_());
    }
}
