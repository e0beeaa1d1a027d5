// Stand-in for Cloth Config's FloatFieldBuilder: a value outside min..max is an error that blocks saving.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class FloatFieldBuilder extends FieldBuilder<Float, FloatFieldBuilder> {

    private float min = -Float.MAX_VALUE;
    private float max = Float.MAX_VALUE;

    public FloatFieldBuilder(class_2561 label, float value) {
        super(label, value, Float::parseFloat);
        valid = v -> v >= min && v <= max;
    }

    public FloatFieldBuilder setMin(float min) {
        this.min = min;
        return this;
    }

    public FloatFieldBuilder setMax(float max) {
        this.max = max;
        return this;
    }
}
