package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's PersistentStateManager: each saved state is read from its file in the
 * world's data folder when first asked for, and written back on save when dirty. The files hold
 * the NBT as JSON instead of the game's binary format.
 */
public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> creator, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = directory.resolve(key + ".json");
            if (!Files.exists(file)) {
                return creator.get();
            }
            try {
                return reader.apply((class_2487) fromJson(JsonParser.parseString(Files.readString(file))));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, class_18> state : states.entrySet()) {
            if (state.getValue().isDirty()) {
                Files.createDirectories(directory);
                Files.writeString(directory.resolve(state.getKey() + ".json"),
                        toJson(state.getValue().method_75(new class_2487())).toString());
                state.getValue().setDirty(false);
            }
        }
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof class_2487 compound) {
            JsonObject object = new JsonObject();
            compound.entries.forEach((key, entry) -> object.add(key, toJson(entry)));
            return object;
        }
        if (value instanceof class_2499 list) {
            JsonArray array = new JsonArray();
            list.forEach(entry -> array.add(toJson(entry)));
            return array;
        }
        // Only compounds, lists, ints and strings convert here; any other value fails the String
        // cast, while real NBT also holds bytes, shorts, longs, floats, doubles and arrays.
        return value instanceof Integer number ? new JsonPrimitive(number) : new JsonPrimitive((String) value);
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().entrySet().forEach(e -> compound.entries.put(e.getKey(), fromJson(e.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(e -> list.add((class_2520) fromJson(e)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // Every JSON number is read back as an int, so only int values survive a save and load
        // round trip, unlike the game's typed NBT.
        return primitive.isNumber() ? (Object) primitive.getAsInt() : primitive.getAsString();
    }
}
