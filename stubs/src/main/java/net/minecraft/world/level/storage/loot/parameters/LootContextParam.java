// Stand-in for Minecraft's LootContextParam: a named parameter of a LootContext, of type T.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
