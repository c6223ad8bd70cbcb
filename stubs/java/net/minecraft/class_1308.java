package net.minecraft;

/** Stand-in for Minecraft's MobEntity. */
public class class_1308 extends class_1309 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** getPreferredEquipmentSlot: a skull block item goes on the head, any other item in its own slot. */
    public static class_1304 method_32326(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 item && item.method_7711() instanceof class_2484) {
            return class_1304.field_6169;
        }
        return stack.method_7909().slot;
    }

    /** initialize: the mob's spawn initialization. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData, class_2487 entityNbt) {
        return entityData;
    }
}
