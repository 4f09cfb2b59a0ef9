// Stand-in for Minecraft's Language: the loaded translations, by key.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void inject(Map<String, String> translations) {
        TRANSLATIONS.putAll(translations);
    }

    /** An untranslated key stands for itself, as in the game. */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
