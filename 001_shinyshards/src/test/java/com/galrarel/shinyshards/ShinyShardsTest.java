/*
 * Checks part 001's registry counts, its two creative tabs and its single-step combine, each by
 * sending commands to the one loaded game and comparing what it prints.
 */
package com.galrarel.shinyshards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrarel.shinyshards.jobs.LoadedGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** What 001 registers and lists, and its one-step combine. */
class ShinyShardsTest {
    @Test
    void loadRegistersFiveBlocksThirteenItemsAndTheLootModifierSerializer() {
        // Five blocks match the big piece plus the ore and deepslate ore of the two listed tiers,
        // small and rough; thirteen items add the eight shards.
        LoadedGame.assertRegistered(5, 13);
    }

    @Test
    void creativeTabsListTheBigPieceAndTheSmallAndRoughOresThenTheShards() {
        List<String> buildingBlocks = new ArrayList<>(List.of("tab: shinyshards:big_piece"));
        buildingBlocks.addAll(LoadedGame.oreTabLines(List.of("small", "rough")));
        assertEquals(buildingBlocks, LoadedGame.play("tab building_blocks"));
        assertEquals(LoadedGame.shardTabLines(), LoadedGame.play("tab ingredients"));
    }

    @Test
    void sneakRightClickCombinesTinyShardsOneStepUp() {
        // Of 64 tiny shards, 60 become 12 small ones and 4 stay in hand.
        assertEquals(List.of("hand: 64 shinyshards:tiny_shard", "sound: f_144108_", "drop: 12 shinyshards:small_shard", "result: SUCCESS", "hand: 4 shinyshards:tiny_shard"),
                LoadedGame.play("sneak on", "give shinyshards:tiny_shard 64", "use"));
    }
}
