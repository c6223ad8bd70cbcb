package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's entry: its field name and the value being edited, which Save hands
 * to the save consumer. Text typed in is read as the value's type; a number outside min..max is
 * refused, as the screen refuses to save it.
 */
public class AbstractConfigListEntry<T> {
    public final class_2561 fieldName;
    private final double min;
    private final double max;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(class_2561 fieldName, T value, double min, double max, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.min = min;
        this.max = max;
        this.saveConsumer = saveConsumer;
    }

    public T getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public void setValue(String text) {
        Object parsed;
        if (value instanceof Boolean) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("Not true or false: " + text);
            }
            parsed = Boolean.parseBoolean(text);
        } else if (value instanceof Integer) {
            parsed = Integer.decode(text);
        } else {
            double number = Double.parseDouble(text);
            if (number < min || number > max) {
                throw new IllegalArgumentException(text + " is outside " + min + ".." + max);
            }
            parsed = number;
        }
        value = (T) parsed;
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
