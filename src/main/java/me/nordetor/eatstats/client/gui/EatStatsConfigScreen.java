/*
 * Builds a Cloth Config screen over the shared EatStatsConfig, with a general category and an
 * offsets category. Each entry starts from the current config value and writes back through its
 * save consumer. The saving runnable then persists the config and clears the three static slider
 * references. The offset sliders work in whole-number steps: X and Y in tenths, Z in hundredths,
 * and they convert on the way in and out.
 */
package me.nordetor.eatstats.client.gui;

import me.nordetor.eatstats.client.config.EatStatsConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.LongSliderEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EatStatsConfigScreen {

    /**
     * Offset settings (applied to all elements)
     */
    public static LongSliderEntry xSlider;
    public static LongSliderEntry ySlider;
    public static LongSliderEntry zSlider;

    /**
     * Each call creates new entries and overwrites the static slider fields with them.
     */
    public static class_437 create(class_437 parent) {
        // Every entry reads from and saves into this one shared instance, so saved edits are seen
        // at once by anything that calls get().
        EatStatsConfig config = EatStatsConfig.get();

        // The transparent background lets the world stay visible behind the settings.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("screen.eatstats.config.title"))
                .setTransparentBackground(true)
                .setSavingRunnable(() -> {
                    // Writes the config to disk. The sliders are then set to null so the static
                    // fields no longer refer to this screen's entries.
                    config.save();
                    xSlider = null;
                    ySlider = null;
                    zSlider = null;
                });

        // The two translation keys differ, so these calls produce two separate tabs rather than
        // one.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.eatstats.general"));
        ConfigCategory offsets = builder.getOrCreateCategory(class_2561.method_43471("category.eatstats.offsets"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Display position
        general.addEntry(entryBuilder
                .startEnumSelector(class_2561.method_43471("option.eatstats.display_position"),
                        EatStatsConfig.DisplayPosition.class, config.displayPosition)
                .setDefaultValue(EatStatsConfig.DisplayPosition.RIGHT_OF_NAME)
                .setEnumNameProvider(e -> class_2561.method_43470(((EatStatsConfig.DisplayPosition) e).getLabel()))
                .setSaveConsumer(val -> config.displayPosition = val)
                .build());

        // Show/Hide states
        general.addEntry(entryBuilder
                .startBooleanToggle(class_2561.method_43471("option.eatstats.show_gapples"), config.showGapples)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.showGapples = val)
                .build());

        general.addEntry(entryBuilder
                .startBooleanToggle(class_2561.method_43471("option.eatstats.show_charms"), config.showCharms)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.showCharms = val)
                .build());

        general.addEntry(entryBuilder
                .startBooleanToggle(class_2561.method_43471("option.eatstats.show_totems"), config.showTotems)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.showTotems = val)
                .build());

        // Icon scale
        general.addEntry(entryBuilder
                .startFloatField(class_2561.method_43471("option.eatstats.icon_scale"), config.iconScale)
                .setDefaultValue(1.0f)
                .setMin(0.5f)
                .setMax(1.5f)
                .setSaveConsumer(val -> config.iconScale = val)
                .build());

        // Background alpha
        general.addEntry(entryBuilder
                .startFloatField(class_2561.method_43471("option.eatstats.background_alpha"), config.backgroundAlpha)
                .setDefaultValue(0.0f)
                .setMin(0f)
                .setMax(1.0f)
                .setSaveConsumer(val -> config.backgroundAlpha = val)
                .build());

        // Distance limit
        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_43471("option.eatstats.distance_limit"), config.distanceLimit, 1, 100)
                .setDefaultValue(40)
                .setSaveConsumer(val -> config.distanceLimit = val)
                .build());

        // X offset
        xSlider = entryBuilder
                .startLongSlider(class_2561.method_43471("option.eatstats.offset_x"),
                        (long) (config.offsetX * 10f), -100L, 100L)
                .setDefaultValue(0L)
                .setTextGetter(val -> class_2561.method_43470(String.format("%.1f", val / 10f)))
                .setSaveConsumer(val -> config.offsetX = val.longValue() / 10f)
                .build();
        // The slider holds offsetX times ten, truncated to a long, over -100..100, which covers
        // -10..10. For example, an offsetX of 2.37 starts the slider at 23, shows "2.3" and saves
        // back as 2.3, so precision finer than 0.1 is lost once the screen saves.
        offsets.addEntry(xSlider);

        // Y offset
        ySlider = entryBuilder
                .startLongSlider(class_2561.method_43471("option.eatstats.offset_y"),
                        (long) (config.offsetY * 10f), -100L, 100L)
                .setDefaultValue(0L)
                .setTextGetter(val -> class_2561.method_43470(String.format("%.1f", val / 10f)))
                .setSaveConsumer(val -> config.offsetY = val.longValue() / 10f)
                .build();
        // Uses the same tenths scale as X: a slider value of -45 is shown as "-4.5" and saved as
        // an offsetY of -4.5.
        offsets.addEntry(ySlider);

        // Z offset
        zSlider = entryBuilder
                .startLongSlider(class_2561.method_43471("option.eatstats.offset_z"),
                        (long) (config.offsetZ * 100f), -200L, 200L)
                .setDefaultValue(0L)
                .setTextGetter(val -> class_2561.method_43470(String.format("%.2f", val / 100f)))
                .setSaveConsumer(val -> config.offsetZ = val.longValue() / 100f)
                .build();
        // Z uses hundredths over -200..200, so offsetZ spans -2..2 in steps of 0.01. For example,
        // a slider value of 125 shows "1.25" and saves as 1.25.
        offsets.addEntry(zSlider);

        // The built screen returns to parent when it is closed.
        return builder.build();
    }
}
