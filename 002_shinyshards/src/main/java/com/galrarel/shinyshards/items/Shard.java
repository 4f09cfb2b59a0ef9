/*
 * Shard items carry an integer value and convert between the denominations given by
 * ShinyShards.getDenominationValues and getDenominationItems, two lists matched by index. Using
 * the item in air runs m_7203_. When player.m_6047_() is true, the held stack is combined into
 * later-indexed denominations; otherwise one shard splits into an earlier one. The results are
 * dropped as item entities at the player. Using it on a block places a ShinyShards.BIG_PIECE
 * block, but only for shards built with isBlock set. The tooltip shows the value with digit
 * grouping.
 */
package com.galrarel.shinyshards.items;

import com.galrarel.shinyshards.ShinyShards;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Shard extends Item {
    private static final Logger log = LoggerFactory.getLogger(Shard.class);
    private final int shardValue;
    private final boolean isBlock;

    /**
     * Single-argument form for shards that never place a block, so m_6225_ always passes for them.
     */
    public Shard(int value) {
        super(new Properties().m_41487_(64));
        this.shardValue = value;
        isBlock = false;
    }

    public Shard(int value, boolean isBlock) {
        super(new Properties().m_41487_(64));
        this.shardValue = value;
        this.isBlock = isBlock;
    }

    public int getShardValue() {
        return shardValue;
    }

    /**
     * Groups digits with the default locale's separator, so a value of 1000000 prints as
     * "1,000,000" under an English locale.
     */
    public String getShardValueAsString() {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(shardValue);
    }

    public boolean isBlock() {
        return isBlock;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When level.m_5776_() is true, nothing converts and the stack comes back unchanged; all
        // conversion runs on the other branch.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        List<Integer> values = ShinyShards.getDenominationValues();
        List<Item> items = ShinyShards.getDenominationItems();

        // The shard is located by value, not by item, so a value missing from the list makes the
        // use pass.
        int currentIndex = values.indexOf(shardValue);
        if (currentIndex == -1) return InteractionResultHolder.m_19098_(stack);

        // Combining starts from the denomination after this one; the last index has nothing above
        // it.
        if (player.m_6047_()) {
            if (currentIndex == values.size() - 1) {
                return InteractionResultHolder.m_19098_(stack);
            }
            List<ItemStack> itemStacks = new ArrayList<>();
            int count = stack.m_41613_();
            // lastValue and lastStack track the most recently produced denomination, so each step
            // builds only from what the previous step made.
            int lastValue = shardValue;

            ItemStack lastStack = stack;

            // Keep combining into higher denominations until no further combine is possible
            for (int i = currentIndex + 1; i < values.size(); i++) {
                int higherValue = values.get(i);
                Item higherItem = items.get(i);
                // A higher value that is not a multiple of lastValue is skipped without changing
                // lastValue, and the search moves to the next index.
                if (higherValue % lastValue == 0) {

                    // Worked example with values [1, 5, 25] and 64 shards of 1. The first step
                    // needs 5, possible is 12, and 60 are used. The second step needs 25/5 = 5
                    // from the 12 fives, possible is 2, and 10 fives are used. That leaves 4 ones,
                    // 2 fives and 2 twenty-fives.
                    int needed = higherValue / lastValue;
                    int possible = count / needed;

                    // Combining stops at the first target that can't be made, or after the top
                    // denomination.
                    if (possible <= 0) {
                        break;
                    }

                    // After the first step, lastStack is the stack created by the previous step,
                    // so later steps draw from the pending new stacks rather than the held one.
                    lastStack.m_41774_(possible * needed);

                    lastValue = higherValue;
                    ItemStack newStack = new ItemStack(higherItem, possible);
                    itemStacks.add(newStack);

                    lastStack = newStack;

                    count = possible;
                }
            }

            // If anything was combined, the new stacks drop at the player with a sound; otherwise
            // the use passes.
            if (!itemStacks.isEmpty()) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144108_, SoundSource.PLAYERS, 1.0f, 1.0f);
                for (ItemStack combinedStack : itemStacks) {
                    ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), combinedStack);
                    level.m_7967_(itemEntity);
                }
                return InteractionResultHolder.m_19090_(stack);
            }

            return InteractionResultHolder.m_19098_(stack);
        } else {
            // The first index has no lower denomination to split into.
            if (currentIndex == 0) return InteractionResultHolder.m_19098_(stack);
            for (int i = currentIndex - 1; i >= 0; i--) {
                int lowerValue = values.get(i);
                Item lowerItem = items.get(i);
                // The search runs downward from the nearest lower index and takes the first value
                // that divides shardValue. For values [1, 10, 100], a 100 shard becomes 10 shards
                // of 10. Only one item is converted per use.
                if (shardValue % lowerValue == 0) {
                    int count = shardValue / lowerValue;
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144108_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    stack.m_41774_(1);
                    ItemStack newStack = new ItemStack(lowerItem, count);
                    ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), newStack);
                    level.m_7967_(itemEntity);
                    return InteractionResultHolder.m_19090_(stack);
                }
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Block placement applies only when isBlock is set. With no player in the context, or for a
     * plain shard, the use passes.
     */
    public InteractionResult m_6225_(UseOnContext context) {
        ItemStack stack = context.m_43722_();
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        if (player == null) return InteractionResult.PASS;

        if (isBlock) {
            BlockPlaceContext blockPlaceContext = new BlockPlaceContext(context);

            BlockPos pos = blockPlaceContext.m_8083_();
            // When m_7059_() is false on the placement context, the use fails and nothing is
            // consumed.
            if (!blockPlaceContext.m_7059_()) {
                return InteractionResult.FAIL;
            }

            // Every block-type shard places the same default state of BIG_PIECE, whatever its
            // value.
            BlockState blockState = ShinyShards.BIG_PIECE.get().m_49966_();

            if (!level.m_7731_(pos, blockState, 11)) {
                return InteractionResult.FAIL;
            }

            level.m_5594_(player, pos, SoundEvents.f_12065_, SoundSource.BLOCKS, 1.0f, 1.0f);

            // The stack is reduced only when player.m_7500_() is false.
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }

            // The result depends on level.m_5776_(), so the same placement gives a different
            // InteractionResult on each side of that flag.
            return InteractionResult.m_19078_(level.m_5776_());
        } else {
            return InteractionResult.PASS;
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The first line's translation key is this item's key plus ".tooltip". The second line
        // fills the shared value key with the grouped number.
        tooltip.add(Component.m_237115_(this.m_5671_(stack) + ".tooltip").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.shinyshards.shard.tooltip.value", getShardValueAsString()).m_130940_(ChatFormatting.GRAY));
    }
}
