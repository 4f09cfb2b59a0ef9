/*
 * Checks how the stone loot modifier reads its count range, by decoding it from JSON and applying
 * it to loot from mined stone.
 */
package com.galrarel.shinyshards.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrarel.shinyshards.jobs.LoadedGame;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StoneShardLootModifierTest {
    /**
     * Builds the modifier around the given count object, then applies it to an empty drop list in
     * a context made from stone's registry entry and a fresh random source.
     */
    private static ObjectArrayList<ItemStack> mineStone(String count) {
        // Makes sure the game has loaded, so the registries hold stone and the tiny shard.
        LoadedGame.play();
        StoneShardLootModifier modifier = StoneShardLootModifier.CODEC.decode(
                JsonParser.parseString("{\"conditions\": [], \"item\": \"shinyshards:tiny_shard\", \"count\": " + count + "}"));
        LootContext context = new LootContext(new RandomSource(),
                Map.of(LootContextParams.f_81461_, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("stone")).m_49966_()));
        return modifier.apply(new ObjectArrayList<>(), context);
    }

    @Test
    void aMissingMaxMeansMinAndAnEmptyCountGivesExactlyOne() {
        assertEquals("[2 shinyshards:tiny_shard]", mineStone("{\"min\": 2}").toString());
        assertEquals("[1 shinyshards:tiny_shard]", mineStone("{}").toString());
    }
}
