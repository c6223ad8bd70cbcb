package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value);
    }

    public FieldBuilder<Double> startDoubleField(class_2561 name, double value) {
        return new FieldBuilder<>(name, value);
    }

    /** A colour as 0xRRGGBB. */
    public FieldBuilder<Integer> startColorField(class_2561 name, int value) {
        // Returns the plain field builder, not Cloth Config's colour-specific one.
        return new FieldBuilder<>(name, value);
    }
}
