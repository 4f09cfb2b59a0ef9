/*
 * Defines a shard item with a fixed value that players can split down or combine up through the
 * sorted denomination table in ShinyShards, with the result dropped as an item entity at the
 * player's position. A plain use splits one shard into the nearest lower value that divides it
 * evenly. A use while m_6047_ is true converts as much of the stack as it can into the first
 * higher value the stack can afford. A shard built with isBlock set places the BIG_PIECE block
 * when used on a block. The tooltip shows a translated description and the value with digit
 * grouping.
 */
package com.galrarel.shinyshards.items;

import com.galrarel.shinyshards.ShinyShards;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Shard extends Item {
    /**
     * Must equal one of the values in the denomination table, or m_7203_ returns without
     * converting.
     */
    private final int shardValue;
    private final boolean isBlock;

    public Shard(int shardValue) {
        super(new Item.Properties().m_41487_(64));
        this.shardValue = shardValue;
        this.isBlock = false;
    }

    public Shard(int shardValue, boolean isBlock) {
        super(new Item.Properties().m_41487_(64));
        this.shardValue = shardValue;
        this.isBlock = isBlock;
    }

    public int getShardValue() {
        return this.shardValue;
    }

    /**
     * Groups thousands with the default locale's separator, e.g. 1000000 becomes 1,000,000 in an
     * English locale.
     */
    public String getShardValueAsString() {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(this.shardValue);
    }

    public boolean isBlock() {
        return isBlock;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Conversion runs only when level.m_5776_() is false; otherwise the method returns the
        // same no-change result as its other early exits.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        List<Integer> values = ShinyShards.getDenominationValues();
        List<Item> items = ShinyShards.getDenominationItems();

        // Looks the shard up by value, not by item, so two items sharing a value would both
        // resolve to the first one.
        int currentIndex = values.indexOf(this.shardValue);
        if (currentIndex == -1) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (player.m_6047_()) {
            // Shift right-click - bulk convert up
            if (currentIndex == values.size() - 1) {  // Can't convert up from highest denomination
                return InteractionResultHolder.m_19098_(stack);
            }

            // Scans upward and takes the first higher value that is a whole multiple of this one
            // and that the stack can afford at least once. Example: 12 tiny shards (value 1)
            // against small (5) need 5 each, so 2 combines remove 10 and drop 2 small shards,
            // leaving 2 tiny.
            int stackSize = stack.m_41613_();
            // Look for the next higher denomination that this stack can make
            for (int i = currentIndex + 1; i < values.size(); i++) {
                int higherValue = values.get(i);
                Item higherItem = items.get(i);

                if (higherValue % this.shardValue == 0) {
                    int requiredCount = higherValue / this.shardValue;
                    int possibleCombines = stackSize / requiredCount;

                    if (possibleCombines > 0) {
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_144108_, SoundSource.PLAYERS, 1.0F, 1.0F);

                        // Only the exact multiple is removed; the leftover shards stay in the held
                        // stack.
                        stack.m_41774_(possibleCombines * requiredCount);

                        ItemStack newStack = new ItemStack(higherItem, possibleCombines);
                        // The new shards are spawned as an entity at the player's coordinates
                        // rather than placed in the inventory.
                        ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(),
                                player.m_20189_(), newStack);
                        level.m_7967_(itemEntity);

                        return InteractionResultHolder.m_19090_(stack);
                    }
                }
            }
            // Reached when no higher value fits, e.g. the stack is smaller than the count the next
            // value needs.
            return InteractionResultHolder.m_19098_(stack);

        } else {
            // Regular right-click - convert down
            if (currentIndex == 0) {  // Can't convert down from lowest denomination
                return InteractionResultHolder.m_19098_(stack);
            }

            // Look for the next lower denomination that this shard can be split into
            for (int i = currentIndex - 1; i >= 0; i--) {
                // Scans downward for the nearest lower value dividing this one. Example: a medium
                // shard (100) splits into 100 / 20 = 5 rough shards.
                int lowerValue = values.get(i);
                Item lowerItem = items.get(i);

                if (this.shardValue % lowerValue == 0) {
                    int count = this.shardValue / lowerValue;

                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_144108_, SoundSource.PLAYERS, 1.0F, 1.0F);

                    // Only one shard of the held stack is split per use, whatever the stack size.
                    stack.m_41774_(1);

                    ItemStack newStack = new ItemStack(lowerItem, count);
                    ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(),
                            player.m_20189_(), newStack);
                    level.m_7967_(itemEntity);

                    return InteractionResultHolder.m_19090_(stack);
                }
            }
            // Reached only if no lower value divides this one; in the current table each value
            // divides evenly by the one below it.
            return InteractionResultHolder.m_19098_(stack);
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        ItemStack stack = context.m_43722_();
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        // Return PASS if player is null
        if (player == null) {
            return InteractionResult.PASS;
        }

        // Only the big piece takes this path; every other shard falls through to PASS, so nothing
        // is placed.
        if (this.isBlock) {
            BlockPlaceContext placeContext = new BlockPlaceContext(context);
            BlockPos pos = placeContext.m_8083_();

            // Returns FAIL when m_7059_ is false, before any block or item changes.
            if (!placeContext.m_7059_()) return InteractionResult.FAIL;

            BlockState state = ShinyShards.BIG_PIECE.get().m_49966_();

            // The block is set in its default state with flag 11; if m_7731_ returns false,
            // nothing is consumed.
            if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;

            level.m_5594_(player, pos, SoundEvents.f_12065_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // One item is used up unless m_7500_ is true for the player.
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }

            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_7373_(ItemStack pStack, Level level, List<Component> tooltip, TooltipFlag tooltipFlag) {
        super.m_7373_(pStack, level, tooltip, tooltipFlag);
        // The first line's key is m_5671_(pStack) plus .tooltip, so each shard needs its own
        // language entry; the second fills a shared value key with the grouped number.
        tooltip.add(Component.m_237115_(this.m_5671_(pStack).concat(".tooltip")).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.shinyshards.shard.tooltip.value", getShardValueAsString()).m_130940_(ChatFormatting.GRAY));
    }
}
