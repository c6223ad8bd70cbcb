package net.minecraft;

/** Stand-in for Minecraft's Style: a text's colour (0xRRGGBB), or none. */
public record class_2583(Integer color) {
    public static final class_2583 EMPTY = new class_2583(null);

    /** withColor */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }
}
