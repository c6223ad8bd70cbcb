package net.minecraft;

/** Stand-in for Minecraft's SpawnReason; the stand-in game spawns by command only. */
public enum class_3730 {
    /**
     * Only COMMAND here; Minecraft's SpawnReason also has NATURAL, SPAWNER and others.
     */
    COMMAND
}
