/*
 * Covers reading the two JSON files: the scaling config through ScalingConfigManager.load, and the
 * core list through CoreJsonLoader.loadAndRegister into a CoreManager. A missing file is written
 * with defaults, and unreadable scaling JSON falls back to defaults. In the core file, entries are
 * registered in order until one fails.
 */
package com.jalviria.entityscalecore.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalviria.entityscalecore.ScalingAPIImpl;
import com.jalviria.entityscalecore.core.CoreManager;
import com.jalviria.entityscalecore.core.CoreType;
import com.jalviria.entityscalecore.scaling.ScalingCalculator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFilesTest {
    @TempDir
    Path dir;

    /**
     * A bare API instance supplies the CoreManager, and its getAreas shows which areas the loader
     * registered.
     */
    private final ScalingAPIImpl api = new ScalingAPIImpl(null, new ScalingCalculator(), ScalingConfig::new);
    private final CoreManager cores = api.getCoreManager();

    @Test
    void aMissingConfigIsWrittenWithTheDefaults() throws IOException {
        Path file = dir.resolve("config/entityscalecore.json");
        assertEquals(1000.0, ScalingConfigManager.load(file).distanceStart);
        // The folder and the file are created, with each key followed by a colon and a space.
        assertTrue(Files.readString(file).contains("\"distanceStart\": 1000.0"));
    }

    @Test
    void anEmptyOrBrokenConfigGivesTheDefaults() throws IOException {
        Path file = dir.resolve("entityscalecore.json");
        Files.writeString(file, "");
        // An empty file and a truncated object both give defaults (y weight 0.25, start 1000),
        // while a valid object with one key reads that key.
        assertEquals(0.25, ScalingConfigManager.load(file).distanceYWeight);
        Files.writeString(file, "{\"distanceStart\": ");
        assertEquals(1000.0, ScalingConfigManager.load(file).distanceStart);
        Files.writeString(file, "{\"distanceStart\": 5.0}");
        assertEquals(5.0, ScalingConfigManager.load(file).distanceStart);
    }

    @Test
    void aMissingCoreFileIsWrittenAndItsSampleRegistered() {
        Path file = dir.resolve("core_manager.json");
        CoreJsonLoader.loadAndRegister(file, cores, false);
        assertTrue(Files.exists(file));
        assertEquals(CoreType.NORMAL, cores.getCoreTypeByAreaId(class_1937.field_25179, "spawn_safe_zone"));
        // The sample entry registers spawn_safe_zone as NORMAL with its core at (0, 64, 0), and
        // its box reaches (100, 320, -100).
        assertTrue(cores.getArea(class_1937.field_25179, new class_2338(0, 64, 0)).contains(100, 320, -100));
    }

    @Test
    void omittedKeysTakeTheirDefaultsAndABrokenEntryStopsTheRest() throws IOException {
        Path file = dir.resolve("core_manager.json");
        Files.writeString(file, """
                {"areas": [
                  {"id": "first", "min_x": 0, "max_x": 9, "min_y": 0, "max_y": 9, "min_z": 0, "max_z": 9},
                  {"id": "broken", "type": "safe", "max_x": 9, "min_y": 0, "max_y": 9, "min_z": 0, "max_z": 9},
                  {"id": "after", "core_x": 5, "min_x": 0, "max_x": 9, "min_y": 0, "max_y": 9, "min_z": 0, "max_z": 9}
                ]}""");
        CoreJsonLoader.loadAndRegister(file, cores, true);
        // "first" names no type and no core position, yet it is found as NORMAL at (0, 0, 0).
        assertEquals(CoreType.NORMAL, cores.getCoreType(class_1937.field_25179, new class_2338(0, 0, 0)));
        assertTrue(cores.getArea(class_1937.field_25179, new class_2338(0, 0, 0)).contains(9, 9, 9));
        // "broken" lacks min_x, so loading stops there: "after" is never registered and only one
        // area exists.
        assertEquals(1, api.getAreas(class_1937.field_25179).size());
        assertNull(cores.getCoreTypeByAreaId(class_1937.field_25179, "after"));
    }
}
