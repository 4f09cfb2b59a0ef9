/*
 * Registers the mod's shard items, ore blocks with their block items, and a loot modifier codec
 * through three deferred registers that the constructor binds to the mod event bus. After
 * registration, commonSetup resolves the nine shard items, pairs each with an integer value and
 * builds two parallel lists sorted ascending by that value. getDenominationValues and
 * getDenominationItems expose those lists read-only, so they depend on common setup having run
 * first. addCreative puts the ore items and the big piece in one creative tab and the eight
 * smaller shards in another.
 */
package com.galrarel.shinyshards;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.galrarel.shinyshards.items.Shard;
import com.galrarel.shinyshards.loot.StoneShardLootModifier;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * Forge finds the class through this annotation and constructs it with the loading context; the
 * value must equal MODID, which is also the namespace of every registry entry below.
 */
@Mod(ShinyShards.MODID)
public class ShinyShards
{
    public static final String MODID = "shinyshards";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * All three registers use MODID as namespace, so each entry below gets the id
     * shinyshards:<name>. An entry can only be resolved with get() after register(modEventBus) in
     * the constructor has run and the registry events have fired.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister
            .create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    /**
     * The integer passed to each Shard is the same value commonSetup later maps the item to, so a
     * change to one tier must be made in both places. The tiers step 1, 5, 20, 100, 500, 2000,
     * 10000, 50000.
     */
    public static final RegistryObject<Item> TINY_SHARD = ITEMS.register("tiny_shard", () -> new Shard(1));
    public static final RegistryObject<Item> SMALL_SHARD = ITEMS.register("small_shard", () -> new Shard(5));
    public static final RegistryObject<Item> ROUGH_SHARD = ITEMS.register("rough_shard", () -> new Shard(20));
    public static final RegistryObject<Item> MEDIUM_SHARD = ITEMS.register("medium_shard", () -> new Shard(100));
    public static final RegistryObject<Item> FLAWED_SHARD = ITEMS.register("flawed_shard", () -> new Shard(500));
    public static final RegistryObject<Item> GLINTING_SHARD = ITEMS.register("glinting_shard", () -> new Shard(2000));
    public static final RegistryObject<Item> SHINING_SHARD = ITEMS.register("shining_shard", () -> new Shard(10000));
    public static final RegistryObject<Item> FLAWLESS_SHARD = ITEMS.register("flawless_shard", () -> new Shard(50000));
    /**
     * Only the top tier passes a second argument, true. It is registered as an item named
     * big_piece, and BIG_PIECE uses the same path in the block registry; this is allowed because
     * names only need to be unique within one registry.
     */
    public static final RegistryObject<Item> BIG_PIECE_I = ITEMS.register("big_piece", () -> new Shard(1000000, true));

    /**
     * The property chain passes 8.0 and 4000.0 as its two floats and picks a sound type. It ends
     * with a lambda that returns 15 for every block state, a setting none of the ore blocks use.
     */
    public static final RegistryObject<Block> BIG_PIECE = BLOCKS.register("big_piece", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(8.0f, 4000.0f).m_60918_(SoundType.f_154654_).m_60999_().m_60953_(state -> 15)));

    /**
     * Each ore tier has a surface block and a deepslate block. The deepslate block's first float
     * is 0.5 higher and its second is 800 instead of 600. The first float climbs by 0.5 per tier,
     * from 1.5 for tiny to 5.5 for deepslate flawless. Only the small and rough tiers set a sound
     * type.
     */
    public static final RegistryObject<Block> TINY_SHARD_ORE = BLOCKS.register("tiny_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_TINY_SHARD_ORE = BLOCKS.register("deepslate_tiny_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 800.0f).m_60999_()));
    public static final RegistryObject<Block> SMALL_SHARD_ORE = BLOCKS.register("small_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 600.0f).m_60918_(SoundType.f_56742_).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_SMALL_SHARD_ORE = BLOCKS.register("deepslate_small_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.5f, 800.0f).m_60918_(SoundType.f_154677_).m_60999_()));
    public static final RegistryObject<Block> ROUGH_SHARD_ORE = BLOCKS.register("rough_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.5f, 600.0f).m_60918_(SoundType.f_56742_).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_ROUGH_SHARD_ORE = BLOCKS.register("deepslate_rough_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 800.0f).m_60918_(SoundType.f_154677_).m_60999_()));
    public static final RegistryObject<Block> MEDIUM_SHARD_ORE = BLOCKS.register("medium_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_MEDIUM_SHARD_ORE = BLOCKS.register("deepslate_medium_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.5f, 800.0f).m_60999_()));
    public static final RegistryObject<Block> FLAWED_SHARD_ORE = BLOCKS.register("flawed_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.5f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_FLAWED_SHARD_ORE = BLOCKS.register("deepslate_flawed_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4f, 800.0f).m_60999_()));
    public static final RegistryObject<Block> GLINTING_SHARD_ORE = BLOCKS.register("glinting_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_GLINTING_SHARD_ORE = BLOCKS.register("deepslate_glinting_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4.5f, 800.0f).m_60999_()));
    public static final RegistryObject<Block> SHINING_SHARD_ORE = BLOCKS.register("shining_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4.5f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_SHINING_SHARD_ORE = BLOCKS.register("deepslate_shining_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5f, 800.0f).m_60999_()));
    public static final RegistryObject<Block> FLAWLESS_SHARD_ORE = BLOCKS.register("flawless_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5f, 600.0f).m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_FLAWLESS_SHARD_ORE = BLOCKS.register("deepslate_flawless_shard_ore", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.5f, 800.0f).m_60999_()));

    // Block Items
    public static final RegistryObject<Item> TINY_SHARD_ORE_I = ITEMS.register("tiny_shard_ore", () -> new BlockItem(TINY_SHARD_ORE.get(), new Item.Properties()));
    /**
     * Each block item calls get() on its block only inside its supplier, which runs during item
     * registration. Forge fills the block registry before the item registry, so calling get()
     * directly in a field initializer would fail. Item paths reuse the block paths, so each block
     * and its item share one id.
     */
    public static final RegistryObject<Item> DEEPSLATE_TINY_SHARD_ORE_I = ITEMS.register("deepslate_tiny_shard_ore", () -> new BlockItem(DEEPSLATE_TINY_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> SMALL_SHARD_ORE_I = ITEMS.register("small_shard_ore", () -> new BlockItem(SMALL_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_SMALL_SHARD_ORE_I = ITEMS.register("deepslate_small_shard_ore", () -> new BlockItem(DEEPSLATE_SMALL_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROUGH_SHARD_ORE_I = ITEMS.register("rough_shard_ore", () -> new BlockItem(ROUGH_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_ROUGH_SHARD_ORE_I = ITEMS.register("deepslate_rough_shard_ore", () -> new BlockItem(DEEPSLATE_ROUGH_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> MEDIUM_SHARD_ORE_I = ITEMS.register("medium_shard_ore", () -> new BlockItem(MEDIUM_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_MEDIUM_SHARD_ORE_I = ITEMS.register("deepslate_medium_shard_ore", () -> new BlockItem(DEEPSLATE_MEDIUM_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> FLAWED_SHARD_ORE_I = ITEMS.register("flawed_shard_ore", () -> new BlockItem(FLAWED_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_FLAWED_SHARD_ORE_I = ITEMS.register("deepslate_flawed_shard_ore", () -> new BlockItem(DEEPSLATE_FLAWED_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> GLINTING_SHARD_ORE_I = ITEMS.register("glinting_shard_ore", () -> new BlockItem(GLINTING_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_GLINTING_SHARD_ORE_I = ITEMS.register("deepslate_glinting_shard_ore", () -> new BlockItem(DEEPSLATE_GLINTING_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> SHINING_SHARD_ORE_I = ITEMS.register("shining_shard_ore", () -> new BlockItem(SHINING_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_SHINING_SHARD_ORE_I = ITEMS.register("deepslate_shining_shard_ore", () -> new BlockItem(DEEPSLATE_SHINING_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> FLAWLESS_SHARD_ORE_I = ITEMS.register("flawless_shard_ore", () -> new BlockItem(FLAWLESS_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_FLAWLESS_SHARD_ORE_I = ITEMS.register("deepslate_flawless_shard_ore", () -> new BlockItem(DEEPSLATE_FLAWLESS_SHARD_ORE.get(), new Item.Properties()));


    /**
     * The codec is registered under stone_shard_loot_modifier, so a global loot modifier data file
     * names it shinyshards:stone_shard_loot_modifier in its type field.
     */
    public static final RegistryObject<Codec<StoneShardLootModifier>> STONE_SHARD_MODIFIER = LOOT_MODIFIERS
            .register("stone_shard_loot_modifier", () -> StoneShardLootModifier.CODEC);

    /**
     * Maps each shard item to its value. It is filled in commonSetup because the RegistryObjects
     * cannot be resolved while static fields are initialized. A HashMap keeps no order, which is
     * why the lists below are built by sorting.
     */
    private static final Map<Item, Integer> SHARD_DENOMINATIONS = new HashMap<>();
    /**
     * This list is null until commonSetup runs. After that, index i of this list and index i of
     * DENOMINATION_ITEMS describe the same shard.
     */
    private static List<Integer> DENOMINATION_VALUES;
    private static List<Item> DENOMINATION_ITEMS;

    /**
     * Attaching the three registers to the mod bus is what lets the registry events create the
     * entries. The two listeners are only added here and run later, commonSetup after registration
     * has finished.
     */
    public ShinyShards(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
    }

    /**
     * Resolving the items with get() is only valid here, after registration. If either getter is
     * called before this event, the lists are still null and Collections.unmodifiableList throws
     * NullPointerException.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        SHARD_DENOMINATIONS.put(TINY_SHARD.get(), 1);
        SHARD_DENOMINATIONS.put(SMALL_SHARD.get(), 5);
        SHARD_DENOMINATIONS.put(ROUGH_SHARD.get(), 20);
        SHARD_DENOMINATIONS.put(MEDIUM_SHARD.get(), 100);
        SHARD_DENOMINATIONS.put(FLAWED_SHARD.get(), 500);
        SHARD_DENOMINATIONS.put(GLINTING_SHARD.get(), 2000);
        SHARD_DENOMINATIONS.put(SHINING_SHARD.get(), 10000);
        SHARD_DENOMINATIONS.put(FLAWLESS_SHARD.get(), 50000);
        // BIG_PIECE_I counts as a denomination even though addCreative places it with the ores
        // rather than with the other shards.
        SHARD_DENOMINATIONS.put(BIG_PIECE_I.get(), 1000000);

        // Sorting by value gives [1, 5, 20, 100, 500, 2000, 10000, 50000, 1000000]. Both streams
        // walk the same unchanged map with the same stable sort, so the item list lines up with
        // this one entry for entry. Because put overwrites an existing key, running setup again
        // keeps nine entries and rebuilds both lists.
        DENOMINATION_VALUES = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());

        // Generate sorted list of shard items based on denomination value (ascending order)
        DENOMINATION_ITEMS = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    /**
     * Tab keys are compared by identity. The first tab gets the big piece and the sixteen ore
     * items, surface before deepslate within each tier.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if(event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(BIG_PIECE_I);
            event.accept(TINY_SHARD_ORE_I);
            event.accept(DEEPSLATE_TINY_SHARD_ORE_I);
            event.accept(SMALL_SHARD_ORE_I);
            event.accept(DEEPSLATE_SMALL_SHARD_ORE_I);
            event.accept(ROUGH_SHARD_ORE_I);
            event.accept(DEEPSLATE_ROUGH_SHARD_ORE_I);
            event.accept(MEDIUM_SHARD_ORE_I);
            event.accept(DEEPSLATE_MEDIUM_SHARD_ORE_I);
            event.accept(FLAWED_SHARD_ORE_I);
            event.accept(DEEPSLATE_FLAWED_SHARD_ORE_I);
            event.accept(GLINTING_SHARD_ORE_I);
            event.accept(DEEPSLATE_GLINTING_SHARD_ORE_I);
            event.accept(SHINING_SHARD_ORE_I);
            event.accept(DEEPSLATE_SHINING_SHARD_ORE_I);
            event.accept(FLAWLESS_SHARD_ORE_I);
            event.accept(DEEPSLATE_FLAWLESS_SHARD_ORE_I);
        }
        // BIG_PIECE_I is not added here, so this tab holds only the eight tiers from tiny to
        // flawless.
        if(event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(TINY_SHARD);
            event.accept(SMALL_SHARD);
            event.accept(ROUGH_SHARD);
            event.accept(MEDIUM_SHARD);
            event.accept(FLAWED_SHARD);
            event.accept(GLINTING_SHARD);
            event.accept(SHINING_SHARD);
            event.accept(FLAWLESS_SHARD);
        }
    }

    /**
     * Returns a read-only view of the list commonSetup assigned, not a copy. Values ascend: index
     * 0 holds 1 and index 8 holds 1000000.
     */
    public static List<Integer> getDenominationValues() {
        return Collections.unmodifiableList(DENOMINATION_VALUES);
    }

    /**
     * This list is index-aligned with getDenominationValues. For example,
     * getDenominationItems().get(2) is the rough shard item, and getDenominationValues().get(2) is
     * its value, 20.
     */
    public static List<Item> getDenominationItems() {
        return Collections.unmodifiableList(DENOMINATION_ITEMS);
    }
}
