package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Registry, as a defaulted registry: values in registration order, and
 * getId of an unregistered value gives the default id.
 */
public class class_2378<T> implements Iterable<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public <V extends T> V register(class_2960 id, V value) {
        ids.put(value, id);
        return value;
    }

    /** getId */
    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    /** The value registered under this id, or null. */
    public T get(class_2960 id) {
        // An unregistered id gives null in this stub, unlike Minecraft's defaulted registries,
        // which give the default value.
        return ids.entrySet().stream().filter(e -> e.getValue().equals(id)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
