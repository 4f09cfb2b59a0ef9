/*
 * A global loot modifier adds a random-size stack of one configured item to any loot whose context
 * block state carries the Forge stone tag. The codec reads "item" as a registry id and "count" as
 * a string-to-integer map, from which doApply reads the optional "min" and "max" entries.
 */
package com.galrarel.shinyshards.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class StoneShardLootModifier extends LootModifier {

    public static final Codec<StoneShardLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst).and(inst.group(
            ResourceLocation.f_135803_.fieldOf("item").forGetter(m -> ForgeRegistries.ITEMS.getKey(m.item)),
            Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("count").forGetter(m -> m.count))).apply(inst, StoneShardLootModifier::new));
    private final Item item;
    private final Map<String, Integer> count;

    /**
     * The item is resolved from the registry once, at construction, and not again on each loot
     * roll.
     */
    public StoneShardLootModifier(final LootItemCondition[] conditions, final ResourceLocation itemId, final Map<String, Integer> count) {
        super(conditions);
        this.item = ForgeRegistries.ITEMS.getValue(itemId);
        this.count = count;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        BlockState blockState = context.m_78953_(LootContextParams.f_81461_);
        // Loot with no block state, such as loot not produced by breaking a block, is returned
        // untouched.
        if (blockState != null && blockState.m_204336_(Tags.Blocks.STONE)) {
            final Integer min = count.getOrDefault("min", 1);
            // If "min" is absent it defaults to 1, and if "max" is absent it equals min, so an
            // empty map always yields exactly 1.
            final Integer max = count.getOrDefault("max", min);

            // A draw below the bound max-min+1, plus min, gives a count in min..max inclusive. For
            // example, with min 2 and max 4 the bound is 3, so draws 0..2 give counts 2..4.
            final int count = context.m_230907_().m_188503_(max - min + 1) + min;

            generatedLoot.add(new ItemStack(item, count));
        }

        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
