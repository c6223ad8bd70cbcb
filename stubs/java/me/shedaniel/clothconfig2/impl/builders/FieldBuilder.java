package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's field builders (toggle, double field, colour field). */
public class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private double min = Double.NEGATIVE_INFINITY;
    private double max = Double.POSITIVE_INFINITY;
    private Consumer<T> saveConsumer = value -> { };

    public FieldBuilder(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    /** The value that the screen's reset button restores. */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        // The argument is ignored here, so there is no reset value, unlike Cloth Config, which
        // keeps it for the reset button.
        return this;
    }

    public FieldBuilder<T> setMin(double min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(double max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, min, max, saveConsumer);
    }
}
