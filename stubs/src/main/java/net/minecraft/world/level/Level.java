// Stand-in for Minecraft's Level: a world that sets blocks, adds entities and plays sounds, telling each on its console.
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Level {
    private final boolean clientSide;
    private final PrintStream out;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean clientSide, PrintStream out) {
        this.clientSide = clientSide;
        this.out = out;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return !blocks.containsKey(pos);
    }

    /** Sets the block at pos; false where that state already stands. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (blocks.put(pos, state) == state) {
            return false;
        }
        out.println("block: " + pos.x() + " " + pos.y() + " " + pos.z() + " " + ForgeRegistries.BLOCKS.getKey(state.getBlock()));
        return true;
    }

    /** An item entity whose stack is empty vanishes at once. */
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ItemEntity item) {
            if (item.getItem().isEmpty()) {
                return false;
            }
            out.println("drop: " + item.getItem());
        }
        return true;
    }

    /**
     * Prints only the sound's name, ignoring side, position, source, volume and pitch, where
     * Minecraft's level plays it at that spot with that volume and pitch.
     */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        out.println("sound: " + sound.name());
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }
}
