package net.minecraft;

/** Stand-in for Minecraft's Text: a translation key with its arguments; the game resolves it from its language files. */
public interface class_2561 {
    /** translatable(key) */
    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0], class_2583.EMPTY);
    }

    /** translatable(key, args) */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args, class_2583.EMPTY);
    }

    /** copy */
    class_5250 method_27661();
}
