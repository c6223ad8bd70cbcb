/*
 * Tracks core blocks by dimension and position, binding each one to a scaling area registered
 * through ScalingAPI and tagging it with a CoreType. Registration creates the area first and then
 * records its handle and type in two nested maps keyed the same way. Removal takes the position
 * out of both maps, removes the handle, and drops a dimension's inner map once it is empty.
 * Lookups go either by core position or by the registered area's id.
 */
package com.jalviria.entityscalecore.core;

import com.jalviria.entityscalecore.api.AreaHandle;
import com.jalviria.entityscalecore.api.ScalingAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class CoreManager {
    private final ScalingAPI scalingAPI;
    /**
     * Outer keys are dimensions and inner keys are core positions, mirroring coreAreas so that the
     * same position finds both its handle and its type.
     */
    private final Map<class_5321<class_1937>, Map<class_2338, AreaHandle>> coreAreas = new HashMap<>();
    private final Map<class_5321<class_1937>, Map<class_2338, CoreType>> coreTypes = new HashMap<>();

    public CoreManager(ScalingAPI scalingAPI) {
        this.scalingAPI = scalingAPI;
    }

    public void registerCoreArea(class_5321<class_1937> dimension, class_2338 corePos, String areaId,
                                CoreType coreType, int minX, int maxX, int minZ, int maxZ, int minY, int maxY,
                                double multiplier, int priority) {
        // The area is registered before anything is stored, with multiplier and priority passed
        // through unchanged and an empty list as the final argument.
        AreaHandle handle = scalingAPI.registerArea(dimension, areaId, minX, maxX, minZ, maxZ, minY, maxY,
                multiplier, priority, List.of());

        // computeIfAbsent creates a dimension's inner map on its first core. put replaces any
        // handle and type already stored at the same position.
        coreAreas.computeIfAbsent(dimension, k -> new HashMap<>()).put(corePos, handle);
        coreTypes.computeIfAbsent(dimension, k -> new HashMap<>()).put(corePos, coreType);
    }

    public void registerSafeCore(class_5321<class_1937> dimension, class_2338 corePos, String areaId,
                                  int minX, int maxX, int minZ, int maxZ, int minY, int maxY, int priority) {
        // Safe cores always register with a multiplier of 1.0, so callers cannot choose one.
        registerCoreArea(dimension, corePos, areaId, CoreType.SAFE, minX, maxX, minZ, maxZ, minY, maxY, 1.0, priority);
    }

    public void registerRageCore(class_5321<class_1937> dimension, class_2338 corePos, String areaId,
                                  int minX, int maxX, int minZ, int maxZ, int minY, int maxY,
                                  double multiplier, int priority) {
        registerCoreArea(dimension, corePos, areaId, CoreType.RAGE, minX, maxX, minZ, maxZ, minY, maxY, multiplier, priority);
    }

    /**
     * Returns true only when a handle existed at corePos and handle.remove() was called. The type
     * entry is cleared even when no handle is found.
     */
    public boolean removeCoreArea(class_5321<class_1937> dimension, class_2338 corePos) {
        Map<class_2338, AreaHandle> dimensionAreas = coreAreas.get(dimension);
        if (dimensionAreas == null) {
            return false;
        }
        AreaHandle handle = dimensionAreas.remove(corePos);
        // Clearing the type before the handle check keeps a type entry from outliving a missing
        // handle.
        Map<class_2338, CoreType> dimensionTypes = coreTypes.get(dimension);
        if (dimensionTypes != null) {
            dimensionTypes.remove(corePos);
            if (dimensionTypes.isEmpty()) {
                coreTypes.remove(dimension);
            }
        }
        if (handle == null) {
            return false;
        }
        handle.remove();
        // Pruning the empty inner map lets the null checks in the lookups below treat the
        // dimension as unknown.
        if (dimensionAreas.isEmpty()) {
            coreAreas.remove(dimension);
        }
        return true;
    }

    @Nullable
    public AreaHandle getArea(class_5321<class_1937> dimension, class_2338 corePos) {
        Map<class_2338, AreaHandle> dimensionAreas = coreAreas.get(dimension);
        return dimensionAreas != null ? dimensionAreas.get(corePos) : null;
    }

    public boolean hasCore(class_5321<class_1937> dimension, class_2338 corePos) {
        Map<class_2338, AreaHandle> dimensionAreas = coreAreas.get(dimension);
        return dimensionAreas != null && dimensionAreas.containsKey(corePos);
    }

    @Nullable
    public CoreType getCoreType(class_5321<class_1937> dimension, class_2338 corePos) {
        Map<class_2338, CoreType> dimensionTypes = coreTypes.get(dimension);
        return dimensionTypes != null ? dimensionTypes.get(corePos) : null;
    }

    @Nullable
    public CoreType getCoreTypeByAreaId(class_5321<class_1937> dimension, String areaId) {
        Map<class_2338, AreaHandle> dimensionAreas = coreAreas.get(dimension);
        if (dimensionAreas == null) {
            return null;
        }

        Map<class_2338, CoreType> dimensionTypes = coreTypes.get(dimension);
        if (dimensionTypes == null) {
            return null;
        }

        // A linear scan over the dimension's cores, returning the type of the first handle whose
        // id matches. If several areas share an id, HashMap iteration order decides which one
        // wins.
        for (Map.Entry<class_2338, AreaHandle> entry : dimensionAreas.entrySet()) {
            if (entry.getValue().id().equals(areaId)) {
                return dimensionTypes.get(entry.getKey());
            }
        }

        return null;
    }
}
