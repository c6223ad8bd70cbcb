/*
 * Reads core area definitions from an "areas" array in a JSON file and registers each one with a
 * CoreManager, writing a one-entry sample file first if the path does not exist. Optional fields
 * fall back to defaults, while the id and the six bound fields are required. Errors are logged and
 * never thrown.
 */
package com.jalviria.entityscalecore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalviria.entityscalecore.Constants;
import com.jalviria.entityscalecore.core.CoreManager;
import com.jalviria.entityscalecore.core.CoreType;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class CoreJsonLoader {

  private static final Gson GSON = new GsonBuilder()
      .setPrettyPrinting()
      .create();

  public static void loadAndRegister(Path jsonPath, CoreManager coreManager, boolean enableLog) {
    // A missing file is created and then read back in the same call, so a first run registers
    // spawn_safe_zone. If the write fails, the read below throws and the exception is logged.
    if (!Files.exists(jsonPath)) {
      createDefaultJson(jsonPath);
    }

    try {
      try (Reader reader = Files.newBufferedReader(jsonPath)) {
        JsonObject root = GSON.fromJson(reader, JsonObject.class);
        // An empty file gives a null root, and a file without "areas" registers nothing; both
        // cases return without logging.
        if (root == null || !root.has("areas")) {
          return;
        }

        JsonArray areas = root.getAsJsonArray("areas");
        int loadedCount = 0;

        for (JsonElement element : areas) {
          // Entries that are not objects are skipped and not counted.
          if (!element.isJsonObject())
            continue;
          JsonObject obj = element.getAsJsonObject();

          // The id and the min/max fields must exist. A missing one makes get return null, the
          // call throws, and the remaining entries are abandoned, while areas already registered
          // stay registered.
          String id = obj.get("id").getAsString();
          // Defaults when a key is absent: type NORMAL, dimension minecraft:overworld, core
          // position 0,0,0, multiplier 1.0, priority 0.
          String typeStr = obj.has("type") ? obj.get("type").getAsString() : "NORMAL";
          CoreType coreType = parseCoreType(typeStr);
          String dimStr = obj.has("dimension") ? obj.get("dimension").getAsString() : "minecraft:overworld";

          class_5321<class_1937> dimension = class_5321.method_29179(
              class_7924.field_41223,
              new class_2960(dimStr));

          int coreX = obj.has("core_x") ? obj.get("core_x").getAsInt() : 0;
          int coreY = obj.has("core_y") ? obj.get("core_y").getAsInt() : 0;
          int coreZ = obj.has("core_z") ? obj.get("core_z").getAsInt() : 0;
          class_2338 corePos = new class_2338(coreX, coreY, coreZ);

          int minX = obj.get("min_x").getAsInt();
          int maxX = obj.get("max_x").getAsInt();
          int minY = obj.get("min_y").getAsInt();
          int maxY = obj.get("max_y").getAsInt();
          int minZ = obj.get("min_z").getAsInt();
          int maxZ = obj.get("max_z").getAsInt();
          double multiplier = obj.has("multiplier") ? obj.get("multiplier").getAsDouble() : 1.0;
          int priority = obj.has("priority") ? obj.get("priority").getAsInt() : 0;

          // Bounds are passed in X, Z, Y order, matching Area's component order rather than the
          // file's X, Y, Z order.
          coreManager.registerCoreArea(dimension, corePos, id, coreType, minX, maxX, minZ, maxZ, minY, maxY, multiplier,
              priority);
          if (enableLog) {
            Constants.LOG.info("Registered core area: '{}' [Type: {}, Dimension: {}, Priority: {}]",
                id, coreType, dimStr, priority);
          }
          // Counts only entries that reached registration.
          loadedCount++;
        }

        if (enableLog) {
          Constants.LOG.info("Successfully loaded {} core area(s) from core_manager.json", loadedCount);
        }
      }
    } catch (Exception e) {
      Constants.LOG.error("Failed to load core_manager.json", e);
    }
  }

  private static CoreType parseCoreType(String typeStr) {
    return CoreType.fromString(typeStr);
  }

  private static void createDefaultJson(Path jsonPath) {
    try {
      // getParent is null for a bare file name, and directory creation is then skipped.
      if (jsonPath.getParent() != null) {
        Files.createDirectories(jsonPath.getParent());
      }

      JsonObject root = new JsonObject();
      JsonArray areas = new JsonArray();

      // Create a sample core area as an example
      areas.add(createSampleArea());

      root.add("areas", areas);

      try (Writer writer = Files.newBufferedWriter(jsonPath)) {
        GSON.toJson(root, writer);
      }
    } catch (Exception e) {
      Constants.LOG.error("Failed to create default core_manager.json", e);
    }
  }

  /**
   * The sample spans 201 by 385 by 201 blocks with inclusive bounds, centred on X and Z 0, with
   * priority 100.
   */
  private static JsonObject createSampleArea() {
    JsonObject sampleArea = new JsonObject();
    sampleArea.addProperty("id", "spawn_safe_zone");
    sampleArea.addProperty("type", "NORMAL");
    sampleArea.addProperty("dimension", "minecraft:overworld");
    sampleArea.addProperty("core_x", 0);
    sampleArea.addProperty("core_y", 64);
    sampleArea.addProperty("core_z", 0);
    sampleArea.addProperty("min_x", -100);
    sampleArea.addProperty("max_x", 100);
    sampleArea.addProperty("min_y", -64);
    sampleArea.addProperty("max_y", 320);
    sampleArea.addProperty("min_z", -100);
    sampleArea.addProperty("max_z", 100);
    sampleArea.addProperty("multiplier", 1.0);
    sampleArea.addProperty("priority", 100);
    return sampleArea;
  }
}
