// Stand-in for Minecraft's SoundEvents: the sounds the parts play, each named after its field.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_144108_ = new SoundEvent("f_144108_");
    public static final SoundEvent f_12065_ = new SoundEvent("f_12065_");
}
