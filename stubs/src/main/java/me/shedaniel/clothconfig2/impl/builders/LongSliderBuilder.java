// Stand-in for Cloth Config's LongSliderBuilder: the slider stops at its ends.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.LongSliderEntry;
import net.minecraft.class_2561;

public class LongSliderBuilder extends FieldBuilder<Long, LongSliderBuilder> {

    public LongSliderBuilder(class_2561 label, long value, long min, long max) {
        super(label, value, s -> Math.max(min, Math.min(max, Long.parseLong(s))));
    }

    public LongSliderBuilder setTextGetter(Function<Long, class_2561> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    @Override
    public LongSliderEntry build() {
        return new LongSliderEntry(this);
    }
}
