// Stand-in for Forge's Tags: the tags the parts read, with the vanilla blocks the stand-in knows.
package net.minecraftforge.common;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> STONE = new TagKey<>(new ResourceLocation("forge", "stone"), Set.of(new ResourceLocation("stone")));
    }
}
