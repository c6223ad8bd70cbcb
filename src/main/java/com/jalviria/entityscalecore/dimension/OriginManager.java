/*
 * Keeps one origin position per dimension and converts that map to and from a tag. load reads an
 * "Origins" list of compounds holding a Dimension id and X/Y/Z ints, and method_75 writes the same
 * shape back. get fetches the instance from the overworld's method_17983 storage under DATA_NAME,
 * passing load and the no-argument constructor. Every change to the map is followed by method_80.
 * registerInitialOrigin fixes a dimension's first origin: the overworld uses world.method_43126(),
 * and any other dimension uses the first arrival position.
 */
package com.jalviria.entityscalecore.dimension;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6328;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

@class_6328
public class OriginManager extends class_18 {
    private static final String DATA_NAME = "entityscalecore_origins";
    private final Map<class_5321<class_1937>, class_2338> origins = new HashMap<>();

    public static OriginManager load(class_2487 tag) {
        OriginManager manager = new OriginManager();
        class_2499 originsTag = tag.method_10554("Origins", 10);
        for (int i = 0; i < originsTag.size(); i++) {
            class_2487 originTag = originsTag.method_10602(i);
            String dimId = originTag.method_10558("Dimension");
            class_2960 dimLocation = class_2960.method_12829(dimId);
            // An entry whose Dimension string does not parse, so that method_12829 returns null,
            // is skipped rather than failing the whole load.
            if (dimLocation == null) continue;
            class_5321<class_1937> dim = class_5321.method_29179(class_7924.field_41223, dimLocation);
            class_2338 origin = new class_2338(originTag.method_10550("X"), originTag.method_10550("Y"), originTag.method_10550("Z"));
            manager.origins.put(dim, origin);
        }
        return manager;
    }

    /**
     * Writes one compound per map entry, in HashMap iteration order. Reading it back through load
     * rebuilds the same map.
     */
    public class_2487 method_75(class_2487 tag) {
        class_2499 originsTag = new class_2499();
        for (Map.Entry<class_5321<class_1937>, class_2338> entry : this.origins.entrySet()) {
            class_2487 originTag = new class_2487();
            originTag.method_10582("Dimension", entry.getKey().method_29177().toString());
            class_2338 origin = entry.getValue();
            originTag.method_10569("X", origin.method_10263());
            originTag.method_10569("Y", origin.method_10264());
            originTag.method_10569("Z", origin.method_10260());
            originsTag.add(originTag);
        }
        tag.method_10566("Origins", originsTag);
        return tag;
    }

    public static OriginManager get(MinecraftServer server) {
        // Throws instead of returning null when the overworld is unavailable, so callers always
        // receive an instance.
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld == null) {
            throw new IllegalStateException("Overworld is not available.");
        }
        return overworld.method_17983().method_17924(
                OriginManager::load,
                OriginManager::new,
                DATA_NAME
        );
    }

    @Nullable
    public class_2338 getOrigin(class_5321<class_1937> dimension) {
        return this.origins.get(dimension);
    }

    /**
     * Overwrites any existing origin, unlike registerIfAbsent, which keeps the first one set.
     */
    public void setOrigin(class_5321<class_1937> dimension, class_2338 origin) {
        this.origins.put(dimension, origin);
        this.method_80();
    }

    public boolean hasOrigin(class_5321<class_1937> dimension) {
        return this.origins.containsKey(dimension);
    }

    public void registerIfAbsent(class_5321<class_1937> dimension, class_2338 pos) {
        if (this.origins.containsKey(dimension)) {
            return;
        }
        this.origins.put(dimension, pos);
        this.method_80();
    }

    public Map<class_5321<class_1937>, class_2338> getOrigins() {
        // Map.copyOf returns an unmodifiable snapshot, so later changes to origins do not show
        // through it.
        return Map.copyOf(this.origins);
    }

    public void registerInitialOrigin(class_3218 world, class_2338 firstArrivalPos) {
        class_5321<class_1937> dimension = world.method_27983();
        // Only the first call for a dimension counts. A later arrival in the same dimension
        // returns here without changing anything.
        if (this.hasOrigin(dimension)) {
            return;
        }
        class_2338 origin;
        if (dimension.equals(class_1937.field_25179)) {
            origin = world.method_43126();
        } else {
            origin = firstArrivalPos;
        }
        // A null origin leaves the dimension unregistered, so a later call can still set it.
        if (origin != null) {
            this.registerIfAbsent(dimension, origin);
        }
    }
}
