/*
 * Drives the shard behaviour every part shares through commands sent to the one loaded game,
 * comparing the printed lines: splitting, combining, placing the big piece, its tooltip, stone's
 * drops and a client-side use. Every play call first turns sneaking and creative off, so a test
 * starts standing in survival unless its own commands say otherwise.
 */
package com.galrarel.shinyshards.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * The jobs every part shares, as the player meets them in the game: split, combine into the top
 * tier, place, tooltip and stone loot.
 */
class ShardJobsTest {
    private static final String SOUND = "sound: f_144108_";

    @Test
    void rightClickSplitsOneShardIntoTheTierBelow() {
        // One of the two flawless shards splits into 5 shining shards, leaving 1 in hand.
        assertEquals(List.of("hand: 2 shinyshards:flawless_shard", SOUND, "drop: 5 shinyshards:shining_shard", "result: SUCCESS", "hand: 1 shinyshards:flawless_shard"),
                LoadedGame.play("give shinyshards:flawless_shard 2", "use"));
    }

    @Test
    void theLowestTierCannotSplit() {
        assertEquals(List.of("hand: 3 shinyshards:tiny_shard", "result: PASS", "hand: 3 shinyshards:tiny_shard"),
                LoadedGame.play("give shinyshards:tiny_shard 3", "use"));
    }

    @Test
    void sneakRightClickCombinesTwentyFlawlessIntoOneBigPieceAtOnce() {
        // Twenty flawless shards become one big piece in a single use; the timeout fails the test
        // if the combine runs past ten seconds.
        List<String> printed = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> LoadedGame.play("sneak on", "give shinyshards:flawless_shard 20", "use"));
        assertEquals(List.of("hand: 20 shinyshards:flawless_shard", SOUND, "drop: 1 shinyshards:big_piece", "result: SUCCESS", "hand: empty"), printed);
    }

    @Test
    void tooFewShardsAndTheTopTierCannotCombine() {
        // Three tiny shards are too few, and the big piece has no tier above it; both pass and
        // leave the hand as it was.
        assertEquals(List.of("hand: 3 shinyshards:tiny_shard", "result: PASS", "hand: 3 shinyshards:tiny_shard"),
                LoadedGame.play("sneak on", "give shinyshards:tiny_shard 3", "use"));
        assertEquals(List.of("hand: 1 shinyshards:big_piece", "result: PASS", "hand: 1 shinyshards:big_piece"),
                LoadedGame.play("sneak on", "give shinyshards:big_piece 1", "use"));
    }

    @Test
    void theBigPieceIsPlacedOnTopOfTheClickedBlockButNotOnATakenSpot() {
        // The first use sets the block at y 65, above the clicked 0 64 0, and takes one piece; the
        // second finds that spot filled and fails.
        assertEquals(List.of("hand: 2 shinyshards:big_piece", "block: 0 65 0 shinyshards:big_piece", "sound: f_12065_", "result: CONSUME", "hand: 1 shinyshards:big_piece",
                "result: FAIL", "hand: 1 shinyshards:big_piece"),
                LoadedGame.play("give shinyshards:big_piece 2", "use-on 0 64 0", "use-on 0 64 0"));
    }

    @Test
    void creativeModeKeepsTheBigPieceAndAPlainShardPassesOnABlock() {
        // Creative mode leaves the hand at 1 after placing; the click at x 10 stays clear of the
        // other placing test's spot.
        assertEquals(List.of("hand: 1 shinyshards:big_piece", "block: 10 65 0 shinyshards:big_piece", "sound: f_12065_", "result: CONSUME", "hand: 1 shinyshards:big_piece"),
                LoadedGame.play("creative on", "give shinyshards:big_piece 1", "use-on 10 64 0"));
        // This play call turns creative off again; a plain shard used on a block passes and prints
        // nothing but its result and hand.
        assertEquals(List.of("hand: 1 shinyshards:flawless_shard", "result: PASS", "hand: 1 shinyshards:flawless_shard"),
                LoadedGame.play("give shinyshards:flawless_shard 1", "use-on 20 64 0"));
    }

    @Test
    void tooltipShowsTheItemsOwnLineThenItsGroupedValue() {
        assertEquals(List.of("hand: 1 shinyshards:big_piece", "tooltip: Big Piece", "tooltip: A big piece, worth twenty flawless shards. It can be placed.", "tooltip: Value: 1,000,000"),
                LoadedGame.play("give shinyshards:big_piece 1", "tooltip"));
    }

    @Test
    void minedStoneDropsOneToThreeTinyShardsAndOtherBlocksNone() {
        Set<String> counts = new TreeSet<>();
        // Sixty mines should show every count: were the three equally likely, one would be missing
        // with a chance near 3 × (2/3)^60, about 1e-10.
        for (int i = 0; i < 60; i++) {
            List<String> drops = LoadedGame.play("mine minecraft:stone");
            assertEquals(1, drops.size());
            assertTrue(drops.get(0).matches("drop: \\d+ shinyshards:tiny_shard"), drops.get(0));
            counts.add(drops.get(0).split(" ")[1]);
        }
        assertEquals(Set.of("1", "2", "3"), counts);
        // Dirt and the mod's own ore print nothing, so only stone drops shards.
        assertEquals(List.of(), LoadedGame.play("mine minecraft:dirt"));
        assertEquals(List.of(), LoadedGame.play("mine shinyshards:small_shard_ore"));
    }

    @Test
    void onTheClientSideAShardPassesAndChangesNothing() {
        // Loads the game if no earlier test has, so the registry lookup below finds the flawless
        // shard.
        LoadedGame.play();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Player player = new Player();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("shinyshards:flawless_shard")), 2));
        // Calls the item's right-click directly on a client-side Level that prints into this
        // test's own buffer, not the game's.
        InteractionResultHolder<ItemStack> result = player.m_21120_(InteractionHand.MAIN_HAND).getItem()
                .m_7203_(new Level(true, new PrintStream(printed)), player, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.PASS, result.result());
        assertEquals("2 shinyshards:flawless_shard", result.object().toString());
        // An empty buffer means nothing was dropped, placed or played.
        assertEquals(0, printed.size());
    }
}
