// Stand-in for Forge's RegisterEvent: posted to the mod bus once for each registry, for mods to fill it.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends ForgeRegistry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    public ForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}
