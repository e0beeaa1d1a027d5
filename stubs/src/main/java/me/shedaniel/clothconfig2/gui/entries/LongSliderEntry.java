// Stand-in for Cloth Config's LongSliderEntry: getValue() is the slider's live value.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.builders.LongSliderBuilder;

public class LongSliderEntry extends AbstractConfigListEntry<Long> {

    public LongSliderEntry(LongSliderBuilder builder) {
        super(builder);
    }
}
