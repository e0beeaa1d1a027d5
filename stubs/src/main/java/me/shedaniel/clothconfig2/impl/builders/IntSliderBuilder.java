// Stand-in for Cloth Config's IntSliderBuilder: the slider stops at its ends.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class IntSliderBuilder extends FieldBuilder<Integer, IntSliderBuilder> {

    public IntSliderBuilder(class_2561 label, int value, int min, int max) {
        super(label, value, s -> Math.max(min, Math.min(max, Integer.parseInt(s))));
    }
}
