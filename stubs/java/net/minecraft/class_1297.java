package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for Minecraft's Entity: type, world, position, name and glowing. */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    protected final class_1299<?> type;
    protected class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private double x;
    private double y;
    private double z;
    private boolean glowing;
    private class_2561 customName;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public class_1937 getWorld() {
        return world;
    }

    public void moveTo(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** setGlowing */
    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }

    /** getName: the custom name, else the type's translated name. */
    public class_2561 method_5476() {
        class_2960 id = class_7923.field_41177.method_10221(type);
        return customName != null ? customName : class_2561.method_43471("entity." + id.namespace() + "." + id.path());
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        customName = name;
    }

    /** remove: the entity leaves its world. */
    public void method_5650(class_5529 reason) {
        // This only takes the entity out of its world's list; unlike Minecraft, it does not record
        // the removal reason or mark the entity removed.
        world.getEntities().remove(this);
    }

    /** RemovalReason */
    public enum class_5529 {
        KILLED
    }
}
