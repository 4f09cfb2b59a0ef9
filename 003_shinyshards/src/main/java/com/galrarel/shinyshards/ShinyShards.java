/*
 * Registers the shard items, the ore and big piece blocks, their block items and a loot modifier
 * codec through Forge deferred registers, and keeps a table of shard values. The constructor
 * attaches the three registers to the mod event bus and subscribes the common setup handler.
 * Common setup then maps each shard item to its value and derives two parallel lists sorted by
 * ascending value. The static getters return read-only views of those lists, so they are only
 * usable once common setup has run.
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
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * The annotation's id must equal MODID, which is also the namespace of every deferred register
 * below, so all entries land under the same mod id.
 */
@Mod(ShinyShards.MODID)
public class ShinyShards
{
    public static final String MODID = "shinyshards";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register only collects suppliers here; nothing is created until the register
     * is attached to the mod event bus in the constructor and the registry events fire.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    /**
     * Each number passed to Shard is repeated in commonSetup's denomination map; the two must be
     * changed together or the item and the sorted lists will disagree. The tiers step up by
     * factors of 5 or 4, for example 1, 5, 20, 100.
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
     * Shares the name big_piece with the block below without clashing, because items and blocks
     * live in separate registries. It is a Shard item and not a BlockItem, so it is not linked to
     * the BIG_PIECE block.
     */
    public static final RegistryObject<Item> BIG_PIECE_I = ITEMS.register("big_piece", () -> new Shard(1000000, true));
    /**
     * The lambda passed to m_60953_ returns 15 for every block state, and the two floats are
     * larger than those of any ore block.
     */
    public static final RegistryObject<Block> BIG_PIECE = BLOCKS.register("big_piece",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(8.0F, 4000.0F)
                    .m_60999_()
                    .m_60953_(state -> 15)));

    /**
     * Ore blocks come in pairs per tier: the first float starts at 1.5 and rises by 0.5 per tier,
     * and the deepslate twin adds another 0.5 with 800 in place of 600. For example, tiny is
     * 1.5/600 and deepslate tiny is 2.0/800.
     */
    public static final RegistryObject<Block> TINY_SHARD_ORE = BLOCKS.register("tiny_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(1.5F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_TINY_SHARD_ORE = BLOCKS.register("deepslate_tiny_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(2.0F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> SMALL_SHARD_ORE = BLOCKS.register("small_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(2.0F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_SMALL_SHARD_ORE = BLOCKS.register("deepslate_small_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(2.5F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> ROUGH_SHARD_ORE = BLOCKS.register("rough_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(2.5F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_ROUGH_SHARD_ORE = BLOCKS.register("deepslate_rough_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> MEDIUM_SHARD_ORE = BLOCKS.register("medium_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_MEDIUM_SHARD_ORE = BLOCKS.register("deepslate_medium_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.5F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> FLAWED_SHARD_ORE = BLOCKS.register("flawed_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.5F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_FLAWED_SHARD_ORE = BLOCKS.register("deepslate_flawed_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.0F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> GLINTING_SHARD_ORE = BLOCKS.register("glinting_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.0F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_GLINTING_SHARD_ORE = BLOCKS.register("deepslate_glinting_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.5F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> SHINING_SHARD_ORE = BLOCKS.register("shining_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.5F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_SHINING_SHARD_ORE = BLOCKS.register("deepslate_shining_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0F, 800.0F)
                    .m_60999_()));

    public static final RegistryObject<Block> FLAWLESS_SHARD_ORE = BLOCKS.register("flawless_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0F, 600.0F)
                    .m_60999_()));
    public static final RegistryObject<Block> DEEPSLATE_FLAWLESS_SHARD_ORE = BLOCKS.register("deepslate_flawless_shard_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.5F, 800.0F)
                    .m_60999_()));

    /**
     * Calling TINY_SHARD_ORE.get() inside the supplier works because Forge fills the block
     * registry before it builds items. Calling it outside a supplier, during class loading, would
     * fail. Each block item reuses its block's name. The big_piece block gets no block item here.
     */
    public static final RegistryObject<Item> TINY_SHARD_ORE_I = ITEMS.register("tiny_shard_ore",
            () -> new BlockItem(TINY_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_TINY_SHARD_ORE_I = ITEMS.register("deepslate_tiny_shard_ore",
            () -> new BlockItem(DEEPSLATE_TINY_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> SMALL_SHARD_ORE_I = ITEMS.register("small_shard_ore",
            () -> new BlockItem(SMALL_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_SMALL_SHARD_ORE_I = ITEMS.register("deepslate_small_shard_ore",
            () -> new BlockItem(DEEPSLATE_SMALL_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> ROUGH_SHARD_ORE_I = ITEMS.register("rough_shard_ore",
            () -> new BlockItem(ROUGH_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_ROUGH_SHARD_ORE_I = ITEMS.register("deepslate_rough_shard_ore",
            () -> new BlockItem(DEEPSLATE_ROUGH_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> MEDIUM_SHARD_ORE_I = ITEMS.register("medium_shard_ore",
            () -> new BlockItem(MEDIUM_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_MEDIUM_SHARD_ORE_I = ITEMS.register("deepslate_medium_shard_ore",
            () -> new BlockItem(DEEPSLATE_MEDIUM_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> FLAWED_SHARD_ORE_I = ITEMS.register("flawed_shard_ore",
            () -> new BlockItem(FLAWED_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_FLAWED_SHARD_ORE_I = ITEMS.register("deepslate_flawed_shard_ore",
            () -> new BlockItem(DEEPSLATE_FLAWED_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> GLINTING_SHARD_ORE_I = ITEMS.register("glinting_shard_ore",
            () -> new BlockItem(GLINTING_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_GLINTING_SHARD_ORE_I = ITEMS.register("deepslate_glinting_shard_ore",
            () -> new BlockItem(DEEPSLATE_GLINTING_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> SHINING_SHARD_ORE_I = ITEMS.register("shining_shard_ore",
            () -> new BlockItem(SHINING_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_SHINING_SHARD_ORE_I = ITEMS.register("deepslate_shining_shard_ore",
            () -> new BlockItem(DEEPSLATE_SHINING_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> FLAWLESS_SHARD_ORE_I = ITEMS.register("flawless_shard_ore",
            () -> new BlockItem(FLAWLESS_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));
    public static final RegistryObject<Item> DEEPSLATE_FLAWLESS_SHARD_ORE_I = ITEMS.register("deepslate_flawless_shard_ore",
            () -> new BlockItem(DEEPSLATE_FLAWLESS_SHARD_ORE.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    /**
     * The supplier hands Forge the codec object held by StoneShardLootModifier, registered under
     * stone_shard_loot_modifier. Global loot modifier data refers to the codec by this registry
     * name.
     */
    public static final RegistryObject<Codec<StoneShardLootModifier>> STONE_SHARD_MODIFIER = LOOT_MODIFIERS.register(
            "stone_shard_loot_modifier",
            () -> StoneShardLootModifier.CODEC);

    /**
     * The map is keyed by item. It is a HashMap with no defined iteration order, which is why
     * commonSetup sorts its entries before building the lists.
     */
    private static final Map<Item, Integer> SHARD_DENOMINATIONS = new HashMap<>();
    /**
     * This list and the next are parallel: index i of each refers to the same shard, in ascending
     * value. Both are null until commonSetup assigns them.
     */
    private static List<Integer> DENOMINATION_VALUES;
    private static List<Item> DENOMINATION_ITEMS;

    /**
     * Forge passes the loading context. The mod event bus taken from it is where registry and
     * lifecycle events for this mod are posted.
     */
    public ShinyShards(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        // Attaching the registers lets their entries be created when the registry events fire.
        // Without these three lines every RegistryObject above would never resolve, and get()
        // would fail.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);

        // A method reference bound to this instance, so commonSetup runs on the object Forge
        // constructed.
        modEventBus.addListener(this::commonSetup);
    }

    /**
     * Runs after registration, so every RegistryObject.get() below returns a registered item. A
     * second run would overwrite the same nine keys and rebuild both lists with identical
     * contents.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // These values duplicate the Shard constructor arguments. A mismatch would not be detected
        // anywhere in this class.
        SHARD_DENOMINATIONS.put(TINY_SHARD.get(), 1);
        SHARD_DENOMINATIONS.put(SMALL_SHARD.get(), 5);
        SHARD_DENOMINATIONS.put(ROUGH_SHARD.get(), 20);
        SHARD_DENOMINATIONS.put(MEDIUM_SHARD.get(), 100);
        SHARD_DENOMINATIONS.put(FLAWED_SHARD.get(), 500);
        SHARD_DENOMINATIONS.put(GLINTING_SHARD.get(), 2000);
        SHARD_DENOMINATIONS.put(SHINING_SHARD.get(), 10000);
        SHARD_DENOMINATIONS.put(FLAWLESS_SHARD.get(), 50000);
        SHARD_DENOMINATIONS.put(BIG_PIECE_I.get(), 1000000);

        // Sorting by value gives [1, 5, 20, 100, 500, 2000, 10000, 50000, 1000000]. The two
        // streams sort the same entries independently, so their orders line up only because every
        // value in the map is distinct.
        DENOMINATION_VALUES = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue()).map(Map.Entry::getValue)
                .collect(Collectors.toList());

        // Produces the items in the same ascending order, so index 0 is the tiny shard and index 8
        // is the big piece item. This matches index for index with DENOMINATION_VALUES.
        DENOMINATION_ITEMS = SHARD_DENOMINATIONS.entrySet().stream()
                .sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    /**
     * Returns a read-only view, not a copy, so callers cannot change the list but see it as
     * commonSetup left it. Before common setup the field is null, and Collections.unmodifiableList
     * throws NullPointerException.
     */
    public static List<Integer> getDenominationValues() {
        return Collections.unmodifiableList(DENOMINATION_VALUES);
    }

    /**
     * Same contract as getDenominationValues: a read-only view whose index i holds the item worth
     * the value at index i of that list. It is unusable before common setup.
     */
    public static List<Item> getDenominationItems() {
        return Collections.unmodifiableList(DENOMINATION_ITEMS);
    }
}
