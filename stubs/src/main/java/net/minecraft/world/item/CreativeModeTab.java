// Stand-in for Minecraft's CreativeModeTab: a tab of the creative inventory, which older items name in their Properties.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    public static final CreativeModeTab f_40749_ = new CreativeModeTab(CreativeModeTabs.f_256788_);

    private final ResourceKey<CreativeModeTab> key;

    private CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    public ResourceKey<CreativeModeTab> getKey() {
        return key;
    }
}
