/*
 * Keeps the client's display settings as public fields and stores them with Gson in eatstats.json
 * in the loader's config directory. get() loads the shared instance on its first call and returns
 * that same object after that. Callers change its fields directly and call save() to write them
 * back.
 */
package me.nordetor.eatstats.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class EatStatsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(), "eatstats.json"
    );

    public static EatStatsConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static EatStatsConfig instance;

    /**
     * Reads the file when it exists. Gson returns null for an empty file, so that case falls back
     * to defaults, as does a missing file. Each call builds a new object and does not replace the
     * shared instance that get() hands out.
     */
    public static EatStatsConfig load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                EatStatsConfig config = GSON.fromJson(reader, EatStatsConfig.class);
                return config != null ? config : new EatStatsConfig();
            } catch (IOException | JsonParseException e) {
                // On a read failure or malformed JSON the error is printed and defaults are used. The
                // file on disk stays as it is until the next save() overwrites it.
                e.printStackTrace();
            }
        }
        return new EatStatsConfig();
    }

    /**
     * Writes every public field as pretty-printed JSON and replaces the whole file. An IO failure
     * is printed and the in-memory values stay as they are.
     */
    public void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is the text the config screen shows for each choice. Gson stores the constant's
     * name, not its label.
     */
    @Environment(EnvType.CLIENT)
    public enum DisplayPosition {
        RIGHT_OF_NAME("Right of Name"),
        ABOVE_NAME("Above Name"),
        UNDER_NAME("Under Name");

        private final String label;

        DisplayPosition(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    // Display settings
    public DisplayPosition displayPosition = DisplayPosition.RIGHT_OF_NAME;
    public boolean showGapples = true;
    public boolean showCharms = true;
    public boolean showTotems = true;
    public float iconScale = 1.0f; // 0.5 to 1.5
    public float backgroundAlpha = 0.0f; // 0 to 1.0
    public int distanceLimit = 40; // 1 to 100

    // Offset settings (applied to all elements)
    public float offsetX = 0.0f; // -10 to 10
    public float offsetY = 0.0f; // -10 to 10
    public float offsetZ = 0.0f; // -2 to 2
}
