// Stand-in for Minecraft's ItemStack: a count of one item, empty at 0.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * No air item is checked, unlike Minecraft's, which also counts a stack of air as empty.
     */
    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int m_41613_() {
        return isEmpty() ? 0 : count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    /** "count id", or "empty". */
    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}
