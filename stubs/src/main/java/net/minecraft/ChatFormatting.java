// Stand-in for Minecraft's ChatFormatting: the text styles a Component can carry.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
