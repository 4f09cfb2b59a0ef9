/*
 * Registers the mod's blocks, items and loot-modifier codec through deferred registers tied to the
 * mod event bus, and builds a denomination table sorted by value that shard items read when
 * converting between sizes. The constructor attaches the registers and two listeners. commonSetup
 * later fills SHARD_DENOMINATIONS and derives two parallel lists from it, which
 * getDenominationValues and getDenominationItems expose read-only. Those lists stay unset until
 * commonSetup has run, so callers must come after it. The creative-tab listener adds the ore block
 * items and the big piece to one tab and the eight smaller shards to another.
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

@Mod(ShinyShards.MODID)
public class ShinyShards {
    public static final String MODID = "shinyshards";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register only collects suppliers here; the entries are created once the
     * register is attached to the mod event bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    /**
     * The number passed to each Shard must equal the value entered for that item in commonSetup,
     * because Shard finds itself in the denomination list by value; a mismatch makes its use
     * action do nothing.
     */
    public static final RegistryObject<Item> TINY_SHARD = ITEMS.register("tiny_shard",
            () -> new Shard(1));
    public static final RegistryObject<Item> SMALL_SHARD = ITEMS.register("small_shard",
            () -> new Shard(5));
    public static final RegistryObject<Item> ROUGH_SHARD = ITEMS.register("rough_shard",
            () -> new Shard(20));
    public static final RegistryObject<Item> MEDIUM_SHARD = ITEMS.register("medium_shard",
            () -> new Shard(100));
    public static final RegistryObject<Item> FLAWED_SHARD = ITEMS.register("flawed_shard",
            () -> new Shard(500));
    public static final RegistryObject<Item> GLINTING_SHARD = ITEMS.register("glinting_shard",
            () -> new Shard(2000));
    public static final RegistryObject<Item> SHINING_SHARD = ITEMS.register("shining_shard",
            () -> new Shard(10000));
    public static final RegistryObject<Item> FLAWLESS_SHARD = ITEMS.register("flawless_shard",
            () -> new Shard(50000));
    /**
     * The item and the block share the id big_piece in separate registries; this Shard is built
     * with isBlock true, so using it on a block places BIG_PIECE instead of converting.
     */
    public static final RegistryObject<Item> BIG_PIECE_I = ITEMS.register("big_piece",
            () -> new Shard(1000000, true));

    public static final RegistryObject<Block> BIG_PIECE = BLOCKS.register("big_piece",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(8.0F, 4000.0F)
                    .m_60918_(SoundType.f_154654_)
                    .m_60999_()
                    .m_60953_(state -> 15)));
    public static final RegistryObject<Block> SMALL_SHARD_ORE = BLOCKS.register("small_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.0F, 600.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_SMALL_SHARD_ORE = BLOCKS.register("deepslate_small_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.5F, 800.0F)
                    .m_60918_(SoundType.f_154677_)
                    .m_60999_()));
    public static final RegistryObject<Block> ROUGH_SHARD_ORE = BLOCKS.register("rough_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.5F, 600.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_ROUGH_SHARD_ORE = BLOCKS.register("deepslate_rough_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(3.0F, 800.0F)
                    .m_60918_(SoundType.f_154677_)
                    .m_60999_()));

    /**
     * Each ore gets a plain BlockItem; calling get() inside the supplier defers the block lookup
     * until item registration, which Forge runs after blocks.
     */
    public static final RegistryObject<Item> SMALL_SHARD_ORE_I = ITEMS.register("small_shard_ore",
            () -> new BlockItem(SMALL_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_SMALL_SHARD_ORE_I = ITEMS.register("deepslate_small_shard_ore",
            () -> new BlockItem(DEEPSLATE_SMALL_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> ROUGH_SHARD_ORE_I = ITEMS.register("rough_shard_ore",
            () -> new BlockItem(ROUGH_SHARD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_ROUGH_SHARD_ORE_I = ITEMS.register("deepslate_rough_shard_ore",
            () -> new BlockItem(DEEPSLATE_ROUGH_SHARD_ORE.get(), new Item.Properties()));


    /**
     * Exposes StoneShardLootModifier's codec under the id stone_shard_loot_modifier so
     * loot-modifier data can refer to it.
     */
    public static final RegistryObject<Codec<StoneShardLootModifier>> STONE_SHARD_MODIFIER =
            LOOT_MODIFIERS.register("stone_shard_loot_modifier", () -> StoneShardLootModifier.CODEC);

    /**
     * Maps each shard item to its value; filled once in commonSetup and used only to derive the
     * two lists below.
     */
    private static final Map<Item, Integer> SHARD_DENOMINATIONS = new HashMap<>();
    /**
     * Parallel lists sorted ascending: index i of DENOMINATION_VALUES is the value of the item at
     * index i of DENOMINATION_ITEMS. Both are null until commonSetup runs.
     */
    private static List<Integer> DENOMINATION_VALUES;
    private static List<Item> DENOMINATION_ITEMS;

    /**
     * Attaching the three registers to the mod bus is what makes the static entries above exist;
     * the two listeners run later during loading.
     */
    public ShinyShards(FMLJavaModLoadingContext modContext) {
        IEventBus modEventBus = modContext.getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
    }

    /**
     * The get() calls below need the items already registered, which holds by the time the common
     * setup event fires.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Initialize shard denominations
        SHARD_DENOMINATIONS.put(TINY_SHARD.get(), 1);
        SHARD_DENOMINATIONS.put(SMALL_SHARD.get(), 5);
        SHARD_DENOMINATIONS.put(ROUGH_SHARD.get(), 20);
        SHARD_DENOMINATIONS.put(MEDIUM_SHARD.get(), 100);
        SHARD_DENOMINATIONS.put(FLAWED_SHARD.get(), 500);
        SHARD_DENOMINATIONS.put(GLINTING_SHARD.get(), 2000);
        SHARD_DENOMINATIONS.put(SHINING_SHARD.get(), 10000);
        SHARD_DENOMINATIONS.put(FLAWLESS_SHARD.get(), 50000);
        SHARD_DENOMINATIONS.put(BIG_PIECE_I.get(), 1000000);

        // Both streams sort the same map by value, so with these distinct values they give
        // matching orders: 1, 5, 20, 100, 500, 2000, 10000, 50000, 1000000 and the matching items.
        // Two items with an equal value could break that pairing, since HashMap iteration order
        // then decides the tie.
        DENOMINATION_VALUES = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());

        DENOMINATION_ITEMS = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    /**
     * Items go to one of two tabs chosen by comparing the tab key; any other tab gets nothing from
     * here. BIG_PIECE_I is grouped with the ore block items, not with the other shards.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(BIG_PIECE_I);
            event.accept(SMALL_SHARD_ORE_I);
            event.accept(DEEPSLATE_SMALL_SHARD_ORE_I);
            event.accept(ROUGH_SHARD_ORE_I);
            event.accept(DEEPSLATE_ROUGH_SHARD_ORE_I);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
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
     * Wraps the live list, so it reflects the table built in commonSetup and throws
     * NullPointerException if called before that.
     */
    public static List<Integer> getDenominationValues() {
        return Collections.unmodifiableList(DENOMINATION_VALUES);
    }

    /**
     * Same order as getDenominationValues, so an index found in one list selects the matching
     * entry in the other.
     */
    public static List<Item> getDenominationItems() {
        return Collections.unmodifiableList(DENOMINATION_ITEMS);
    }
}
