package net.minecraft;

/** Stand-in for Minecraft's Registries; the stand-in game registers its content into them. */
public final class class_7923 {
    /** ENTITY_TYPE, defaulting to minecraft:pig */
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(new class_2960("pig"));
    /** ITEM, defaulting to minecraft:air */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("air"));
}
