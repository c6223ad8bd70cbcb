package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

/**
 * Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, creates the mods'
 * entrypoints, calls the "main" ones and hands the others out to whoever asks for them.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Each mod's fabric.mod.json found on the class path. */
    public static List<JsonObject> getMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** Starts the mods for a game in this folder: new entrypoints, then every "main" one's onInitialize. */
    public void launch(Path gameDir) {
        this.gameDir = gameDir;
        // Each launch makes new entrypoints; Fabric Loader makes them once.
        entrypoints.clear();
        getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.computeIfAbsent(key, k -> {
            List<Object> created = new ArrayList<>();
            for (JsonObject mod : getMods()) {
                if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(k)) {
                    for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(k)) {
                        try {
                            // Takes a plain class name with a public no-argument constructor;
                            // Fabric Loader also accepts Class::member references.
                            created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot create entrypoint " + name, e);
                        }
                    }
                }
            }
            return created;
        }).stream().map(type::cast).toList();
    }
}
