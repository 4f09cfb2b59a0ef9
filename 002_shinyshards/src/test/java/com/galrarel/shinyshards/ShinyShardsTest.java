/*
 * Checks part 002's registry counts, its creative tabs over all eight tiers and its cascading
 * combine, through commands sent to the one loaded game.
 */
package com.galrarel.shinyshards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrarel.shinyshards.jobs.LoadedGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** What 002 registers and lists, and its cascading combine. */
class ShinyShardsTest {
    @Test
    void loadRegistersSeventeenBlocksTwentyFiveItemsAndTheLootModifierSerializer() {
        // Seventeen blocks match the big piece plus two ores for each of the eight tiers;
        // twenty-five items add the eight shards.
        LoadedGame.assertRegistered(17, 25);
    }

    @Test
    void creativeTabsListTheBigPieceAndTheOresThenTheShards() {
        List<String> buildingBlocks = new ArrayList<>(List.of("tab: shinyshards:big_piece"));
        buildingBlocks.addAll(LoadedGame.oreTabLines(LoadedGame.TIERS));
        assertEquals(buildingBlocks, LoadedGame.play("tab building_blocks"));
        assertEquals(LoadedGame.shardTabLines(), LoadedGame.play("tab ingredients"));
    }

    @Test
    void sneakRightClickCombinesTinyShardsStepByStepUpward() {
        // The 60 tiny shards taken come out as 3 rough shards with no small ones left over, and 4
        // tiny stay in hand.
        assertEquals(List.of("hand: 64 shinyshards:tiny_shard", "sound: f_144108_", "drop: 3 shinyshards:rough_shard", "result: SUCCESS", "hand: 4 shinyshards:tiny_shard"),
                LoadedGame.play("sneak on", "give shinyshards:tiny_shard 64", "use"));
    }
}
