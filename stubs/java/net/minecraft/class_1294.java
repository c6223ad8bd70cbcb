package net.minecraft;

/** Stand-in for Minecraft's StatusEffects. */
public final class class_1294 {
    /** STRENGTH */
    public static final class_1291 field_5910 = new class_1291("effect.minecraft.strength");
    /** SPEED */
    public static final class_1291 field_5904 = new class_1291("effect.minecraft.speed");
    /** RESISTANCE */
    public static final class_1291 field_5907 = new class_1291("effect.minecraft.resistance");
    /** REGENERATION */
    public static final class_1291 field_5924 = new class_1291("effect.minecraft.regeneration");
    /** FIRE_RESISTANCE */
    public static final class_1291 field_5918 = new class_1291("effect.minecraft.fire_resistance");
}
