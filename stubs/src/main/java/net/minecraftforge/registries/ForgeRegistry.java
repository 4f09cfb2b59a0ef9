// Stand-in for Forge's ForgeRegistry: the entries of one kind, by id, in the order they were registered.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final ResourceKey<ForgeRegistry<V>> registryKey;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.registryKey = new ResourceKey<>(new ResourceLocation("root"), name);
    }

    public ResourceKey<ForgeRegistry<V>> getRegistryKey() {
        return registryKey;
    }

    public void register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registryKey.location());
        }
        byValue.put(value, id);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Nullable
    public V getValue(ResourceLocation id) {
        // Unknown ids give null; Forge's defaulted registries, such as blocks and items, return
        // air instead.
        return byId.get(id);
    }

    public Set<ResourceLocation> getKeys() {
        return byId.keySet();
    }
}
