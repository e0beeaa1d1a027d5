// Stand-in for Cloth Config's AbstractConfigListEntry: a labelled value the user edits, saved through its consumer.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {

    private final FieldBuilder<T, ?> builder;
    private T value;

    public AbstractConfigListEntry(FieldBuilder<T, ?> builder) {
        this.builder = builder;
        this.value = builder.value;
    }

    public class_2561 getFieldName() {
        return builder.label;
    }

    public T getValue() {
        return value;
    }

    /** Takes a value as the user types it, or drags a slider to it. */
    public void setValue(String input) {
        value = builder.parser.apply(input);
    }

    public String getShownValue() {
        return builder.textGetter.apply(value).getString();
    }

    public boolean isValid() {
        return builder.valid.test(value);
    }

    public void save() {
        builder.saveConsumer.accept(value);
    }
}
