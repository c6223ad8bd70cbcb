package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's World: its key, time, spawn point and the entities in it. */
public abstract class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    private final class_5321<class_1937> key;
    private final class_2338 spawnPos;
    private final class_5819 random = new class_5819(System.nanoTime());
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(class_5321<class_1937> key, class_2338 spawnPos) {
        this.key = key;
        this.spawnPos = spawnPos;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** getTime, in ticks */
    public long method_8510() {
        return time;
    }

    public void addTime(long ticks) {
        time += ticks;
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        return spawnPos;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        // Appends with no duplicate check, so an entity can be listed twice; Minecraft's server
        // world refuses an entity whose UUID it already holds.
        return entities.add(entity);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public class_5819 getRandom() {
        return random;
    }
}
