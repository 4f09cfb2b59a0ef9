// Stand-in for Minecraft's BlockBehaviour: the properties a block is built with, which the stand-in takes and keeps none of.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    /**
     * Properties are dropped, so strength, sound and light set on them change nothing, unlike
     * Minecraft.
     */
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60939_(Material material) {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        public Properties m_60999_() {
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }
    }
}
