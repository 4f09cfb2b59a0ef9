// Stand-in for Minecraft's CreativeModeTabs: the keys of the creative tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceLocation REGISTRY = new ResourceLocation("creative_mode_tab");

    public static final ResourceKey<CreativeModeTab> f_256788_ = new ResourceKey<>(REGISTRY, new ResourceLocation("building_blocks"));
    public static final ResourceKey<CreativeModeTab> f_256968_ = new ResourceKey<>(REGISTRY, new ResourceLocation("ingredients"));

    /**
     * Only these two; Minecraft's allTabs gives every tab.
     */
    public static List<ResourceKey<CreativeModeTab>> allTabs() {
        return List.of(f_256788_, f_256968_);
    }
}
