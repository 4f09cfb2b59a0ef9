// Stand-in for Minecraft's BlockState: one state of a block, which tags can hold.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.values().contains(ForgeRegistries.BLOCKS.getKey(block));
    }
}
