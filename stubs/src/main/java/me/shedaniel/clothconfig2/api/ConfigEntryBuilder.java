// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.LongSliderBuilder;
import net.minecraft.class_2561;

/**
 * A plain class made with new here; in Cloth Config it is an interface obtained from
 * ConfigEntryBuilder.create() or from a ConfigBuilder.
 */
public class ConfigEntryBuilder {

    public <T extends Enum<T>> EnumSelectorBuilder<T> startEnumSelector(class_2561 label, Class<T> type, T value) {
        return new EnumSelectorBuilder<>(label, type, value);
    }

    public BooleanToggleBuilder startBooleanToggle(class_2561 label, boolean value) {
        return new BooleanToggleBuilder(label, value);
    }

    public FloatFieldBuilder startFloatField(class_2561 label, float value) {
        return new FloatFieldBuilder(label, value);
    }

    public IntSliderBuilder startIntSlider(class_2561 label, int value, int min, int max) {
        return new IntSliderBuilder(label, value, min, max);
    }

    public LongSliderBuilder startLongSlider(class_2561 label, long value, long min, long max) {
        return new LongSliderBuilder(label, value, min, max);
    }
}
