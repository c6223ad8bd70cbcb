package net.minecraft;

/** Stand-in for Minecraft's Items; the stand-in game registers the rest of its content itself. */
public final class class_1802 {
    /** ELYTRA, worn on the chest */
    public static final class_1792 field_8833 = new class_1792(class_1304.field_6174);
}
