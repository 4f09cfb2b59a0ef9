// Stand-in for Minecraft's Item: a kind of item, whose use and tooltip subclasses override.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    @Nullable
    private final CreativeModeTab tab;

    public Item(Properties properties) {
        this.tab = properties.tab;
    }

    /** Right-click in the air; by default nothing happens. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** Right-click on a block; by default nothing happens. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Adds the lines shown under the item's name; by default none. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public String m_5671_(ItemStack stack) {
        return getDescriptionId();
    }

    public String getDescriptionId() {
        return ForgeRegistries.ITEMS.getKey(this).toLanguageKey("item");
    }

    @Nullable
    public CreativeModeTab getCreativeTab() {
        return tab;
    }

    public static class Properties {
        @Nullable
        private CreativeModeTab tab;

        /** The stand-in keeps no stack size: nothing in it stacks items. */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }
    }
}
