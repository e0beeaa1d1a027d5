// Stand-in for Fabric Loader's FabricLoader: the mods the launcher read, their entrypoints and the game folder's config/.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Knot;

public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();
    /** The game folder, set by the game's start before any mod runs. */
    public static Path gameDir = Path.of("");

    /** The mods the launcher found and put into effect. */
    public final List<JsonObject> mods = Knot.MODS;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                try {
                    Class<?> cls = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
                    entrypoints.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
