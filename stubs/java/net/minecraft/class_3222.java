package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerEntity: a player with a position in a server world. */
public class class_3222 extends class_1297 {
    public class_3222(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
