package net.minecraft;

/** Stand-in for Minecraft's StatusEffect. */
public record class_1291(String translationKey) {
}
