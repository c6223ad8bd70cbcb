package net.minecraft;

/** Stand-in for Minecraft's EquipmentSlot. */
public enum class_1304 {
    /** MAINHAND */
    field_6173,
    /** HEAD */
    field_6169,
    /** CHEST */
    field_6174,
    /** LEGS */
    field_6172,
    /** FEET */
    field_6166
}
