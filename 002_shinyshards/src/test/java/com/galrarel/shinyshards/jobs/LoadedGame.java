package com.galrarel.shinyshards.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import standin.Game;

/**
 * The part under test, loaded once into the stand-in game as the game loads a mod once in a run.
 * Every part compiles this folder into its tests, so the jobs here run against each part's own code.
 */
public final class LoadedGame {
    public static final List<String> TIERS = List.of("tiny", "small", "rough", "medium", "flawed", "glinting", "shining", "flawless");

    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static final Game GAME = load();
    /** What loading printed. */
    public static final List<String> LOADING = printed();

    private static Game load() {
        try {
            return new Game(Path.of("target/classes"), new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> printed() {
        List<String> lines = OUTPUT.toString(StandardCharsets.UTF_8).lines().toList();
        OUTPUT.reset();
        return lines;
    }

    /** Runs the commands, the player standing and in survival mode at first, and returns what they printed. */
    public static List<String> play(String... commands) {
        Stream.concat(Stream.of("sneak off", "creative off"), Stream.of(commands)).forEach(GAME::command);
        return printed();
    }

    /** The `tab` lines of the ore items of these tiers, each followed by its deepslate twin. */
    public static List<String> oreTabLines(List<String> tiers) {
        return tiers.stream().flatMap(tier -> Stream.of("tab: shinyshards:" + tier + "_shard_ore", "tab: shinyshards:deepslate_" + tier + "_shard_ore")).toList();
    }

    public static List<String> shardTabLines() {
        return TIERS.stream().map(tier -> "tab: shinyshards:" + tier + "_shard").toList();
    }

    /** Loading registered these many blocks and items, then the loot modifier serializer, and was ready. */
    public static void assertRegistered(long blocks, long items) {
        assertEquals(blocks, LOADING.stream().filter(line -> line.startsWith("registered block shinyshards:")).count());
        assertEquals(items, LOADING.stream().filter(line -> line.startsWith("registered item shinyshards:")).count());
        assertEquals(List.of("registered loot_modifier_serializer shinyshards:stone_shard_loot_modifier", "ready"), LOADING.subList(LOADING.size() - 2, LOADING.size()));
    }
}
