package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeInstance: the value is the base plus the modifiers. */
public class class_1324 {
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    /** removeModifier */
    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    /** getBaseValue */
    public double method_6201() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /** addPersistentModifier */
    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
    }

    /** addTemporaryModifier */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public double getValue() {
        // Every modifier is added, whatever its operation, and the sum is not clamped to the
        // attribute's range as it is in Minecraft.
        return baseValue + modifiers.values().stream().mapToDouble(class_1322::value).sum();
    }
}
