/*
 * Loads and saves ScalingConfig as pretty-printed JSON through Gson, falling back to defaults
 * rather than failing. Load writes a fresh default file when none exists, and save creates parent
 * directories before writing.
 */
package com.jalviria.entityscalecore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalviria.entityscalecore.Constants;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class ScalingConfigManager {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    private ScalingConfigManager() {
    }

    public static ScalingConfig load(Path configPath) {
        // A missing file gets defaults that are also written out, so there is a file to edit. A
        // failed write is only logged, and the defaults are still returned.
        if (!Files.exists(configPath)) {
            ScalingConfig config = new ScalingConfig();
            save(configPath, config);
            return config;
        }

        try (Reader reader = Files.newBufferedReader(configPath)) {
            ScalingConfig config = GSON.fromJson(reader, ScalingConfig.class);
            // An empty file parses to null and is replaced by defaults.
            if (config == null) {
                config = new ScalingConfig();
            }
            return config;
        } catch (IOException | RuntimeException exception) {
            Constants.LOG.error("Failed to load EntityScaleCore config.", exception);
            return new ScalingConfig();
        }
    }

    public static void save(Path configPath, ScalingConfig config) {
        try {
            // Parent directories are created first, so saving into a config folder that does not
            // exist yet still works.
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException | RuntimeException exception) {
            Constants.LOG.error("Failed to save EntityScaleCore config.", exception);
        }
    }
}
