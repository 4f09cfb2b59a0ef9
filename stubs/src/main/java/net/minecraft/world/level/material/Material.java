// Stand-in for Minecraft's Material (the older block API): what a block is made of, here only named after its field.
package net.minecraft.world.level.material;

public record Material(String name) {
    public static final Material f_76278_ = new Material("f_76278_");
}
