package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeModifier. */
public record class_1322(UUID id, String name, double value, class_1323 operation) {
    public class_1322(String name, double value, class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    /** getOperation */
    public class_1323 method_6182() {
        return operation;
    }

    /** getValue */
    public double method_6186() {
        return value;
    }

    /** Operation; the stand-in's content uses additions only. */
    public enum class_1323 {
        /** ADDITION */
        field_6328
    }
}
