package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute. */
public record class_1320(String translationKey) {
    /** getTranslationKey */
    public String method_26830() {
        return translationKey;
    }
}
