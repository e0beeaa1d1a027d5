// Stand-in for Minecraft 1.20.1's Text: translatable (through each mod's assets/<id>/lang/en_us.json) or literal.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {

    private static Map<String, String> lang;

    public final String key;
    private final String literal;

    private class_2561(String key, String literal) {
        this.key = key;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(null, text);
    }

    public String getString() {
        // A missing key reads as the key itself, as in the game; but only the English files
        // bundled with each mod are read, once, and never reloaded.
        return key == null ? literal : language().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> language() {
        if (lang == null) {
            lang = new HashMap<>();
            for (JsonObject mod : FabricLoader.getInstance().mods) {
                String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
                try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
                    if (in != null) {
                        new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                                .entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return lang;
    }
}
