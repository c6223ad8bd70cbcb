package net.minecraft;

import java.nio.file.Path;

/** Stand-in for Minecraft's ServerWorld: a world with its saved data. */
public class class_3218 extends class_1937 implements class_5425 {
    private final class_26 persistentStateManager;

    public class_3218(class_5321<class_1937> key, class_2338 spawnPos, Path dataDirectory) {
        super(key, spawnPos);
        persistentStateManager = new class_26(dataDirectory);
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }
}
