// Stand-in for Minecraft's chat Component: a translatable text with arguments, shown without its style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public Component m_130940_(ChatFormatting style) {
        return this;
    }

    /** The translation, with %s filled in by the arguments. */
    public String getString() {
        String text = Language.getOrDefault(key);
        return args.length == 0 ? text : String.format(text, args);
    }
}
