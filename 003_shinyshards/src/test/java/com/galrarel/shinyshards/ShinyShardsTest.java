/*
 * Checks that part 003 registers as much as 002 and combines the same way, while its creative tabs
 * list less.
 */
package com.galrarel.shinyshards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrarel.shinyshards.jobs.LoadedGame;

import java.util.List;

import org.junit.jupiter.api.Test;

/** What 003 registers and lists through Item.Properties, and 002's cascading combine on 003's table. */
class ShinyShardsTest {
    @Test
    void loadRegistersSeventeenBlocksTwentyFiveItemsAndTheLootModifierSerializer() {
        LoadedGame.assertRegistered(17, 25);
    }

    @Test
    void onlyTheOreItemsHaveACreativeTab() {
        // Building blocks lists just the sixteen ore items, without the big piece, and ingredients
        // lists nothing, not even the shards.
        assertEquals(LoadedGame.oreTabLines(LoadedGame.TIERS), LoadedGame.play("tab building_blocks"));
        assertEquals(List.of(), LoadedGame.play("tab ingredients"));
    }

    @Test
    void sneakRightClickCombinesTinyShardsStepByStepUpward() {
        assertEquals(List.of("hand: 64 shinyshards:tiny_shard", "sound: f_144108_", "drop: 3 shinyshards:rough_shard", "result: SUCCESS", "hand: 4 shinyshards:tiny_shard"),
                LoadedGame.play("sneak on", "give shinyshards:tiny_shard 64", "use"));
    }
}
