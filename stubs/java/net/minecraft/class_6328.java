package net.minecraft;

/** Stand-in for Minecraft's MethodsReturnNonnullByDefault annotation. */
public @interface class_6328 {
}
