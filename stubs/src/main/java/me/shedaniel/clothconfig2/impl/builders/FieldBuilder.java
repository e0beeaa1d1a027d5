// Stand-in for Cloth Config's FieldBuilder: what every entry builder holds.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {

    public final class_2561 label;
    public final T value;
    public final Function<String, T> parser;
    public Function<T, class_2561> textGetter = v -> class_2561.method_43470(String.valueOf(v));
    public Predicate<T> valid = v -> true;
    public Consumer<T> saveConsumer = v -> {
    };

    protected FieldBuilder(class_2561 label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    /** There is no reset button in this stand-in. */
    @SuppressWarnings("unchecked")
    public SELF setDefaultValue(T defaultValue) {
        // The argument is dropped here; in Cloth Config it is the value that the entry's reset
        // button restores.
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(this);
    }
}
