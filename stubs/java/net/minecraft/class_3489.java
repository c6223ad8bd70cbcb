package net.minecraft;

/** Stand-in for Minecraft's ItemTags. */
public final class class_3489 {
    /** SWORDS */
    public static final class_6862<class_1792> field_42611 = new class_6862<>(new class_2960("swords"));
    /** SHOVELS */
    public static final class_6862<class_1792> field_42615 = new class_6862<>(new class_2960("shovels"));
}
