package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance; a duration of -1 lasts forever. */
public record class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible,
        boolean showIcon) {
}
