// Stand-in for Cloth Config's EnumSelectorBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<T>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {

    public EnumSelectorBuilder(class_2561 label, Class<T> type, T value) {
        super(label, value, name -> Enum.valueOf(type, name));
    }

    @SuppressWarnings("rawtypes")
    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, class_2561> nameProvider) {
        textGetter = nameProvider::apply;
        return this;
    }
}
