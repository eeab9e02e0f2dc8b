// Stand-in for Minecraft's I18n: the entries of the loaded English lang files.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class I18n {
    /** The game's own entry that the mod uses (CommonComponents' Done); the rest come from the mods. */
    private static final Map<String, String> ENTRIES = new HashMap<>(Map.of("gui.done", "Done"));

    /** The host's side: loads assets/<mod id>/lang/en_us.json. */
    public static void load(String modId) throws IOException {
        try (Reader in = new InputStreamReader(
                I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            ENTRIES.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    /** get: the entry formatted with the arguments; the key itself where there is none. */
    public static String m_118938_(String key, Object... args) {
        return String.format(ENTRIES.getOrDefault(key, key), args);
    }
}
