// Stand-in for Minecraft's SoundType: the set of sounds a block makes, here only named after its field.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_154654_ = new SoundType("f_154654_");
    public static final SoundType f_154677_ = new SoundType("f_154677_");
}
