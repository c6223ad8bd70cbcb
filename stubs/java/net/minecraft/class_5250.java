package net.minecraft;

import java.util.function.UnaryOperator;

/** Stand-in for Minecraft's MutableText. */
public class class_5250 implements class_2561 {
    /**
     * Only translatable text, as a key with arguments, with no literal content or siblings, unlike
     * Minecraft's MutableText.
     */
    public final String key;
    public final Object[] args;
    public class_2583 style;

    class_5250(String key, Object[] args, class_2583 style) {
        this.key = key;
        this.args = args;
        this.style = style;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(key, args, style);
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }
}
