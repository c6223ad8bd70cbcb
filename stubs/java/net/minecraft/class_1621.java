package net.minecraft;

/**
 * Stand-in for Minecraft's SlimeEntity: size N has health N*N and attack N; it spawns at size 1, 2
 * or 4, drops loot only at size 1, and when killed above size 1 splits into 2-4 half-size slimes.
 */
public class class_1621 extends class_1308 {
    private int size;

    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
        setSize(1);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        method_5996(class_5134.field_23716).setBaseValue(size * size);
        method_5996(class_5134.field_23721).setBaseValue(size);
        method_6033(method_6063());
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData, class_2487 entityNbt) {
        // The size is 1, 2 or 4 with equal odds; the difficulty argument is ignored here, unlike
        // Minecraft, where local difficulty can raise the size.
        setSize(1 << random.method_43048(3));
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        if (size == 1) {
            super.method_16077(source, causedByPlayer);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (size > 1 && reason == class_1297.class_5529.KILLED) {
            int children = 2 + random.method_43048(3);
            for (int i = 0; i < children; i++) {
                class_1621 child = (class_1621) type.create(world);
                child.setSize(size / 2);
                child.moveTo(world, method_23317() + (i % 2) * 0.5, method_23318(), method_23321() + (i / 2) * 0.5);
                world.method_8649(child);
            }
        }
        super.method_5650(reason);
    }
}
