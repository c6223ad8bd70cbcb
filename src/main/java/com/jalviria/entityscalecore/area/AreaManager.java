/*
 * Keeps areas grouped by dimension key in a map of mutable lists and answers lookups by id or by
 * point. Point queries filter by containment, optionally also by target class_2960, and sort by
 * descending priority. getHighestPriorityArea takes the head of that ordering. A dimension's list
 * is dropped once it empties, so an absent key means the dimension has no areas.
 */
package com.jalviria.entityscalecore.area;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class AreaManager {

    /**
     * Each list keeps areas in registration order and may hold more than one area with the same
     * id.
     */
    private final Map<class_5321<class_1937>, List<Area>> areas = new HashMap<>();

    public void registerArea(class_5321<class_1937> dimension, Area area) {
        // Ids are not checked, so a second area with an existing id is appended next to the first
        // one.
        areas.computeIfAbsent(dimension, key -> new ArrayList<>()).add(area);
    }

    public boolean removeArea(class_5321<class_1937> dimension, String id) {
        var dimensionAreas = areas.get(dimension);
        if (dimensionAreas == null) {
            return false;
        }

        // Removes every area with this id, not just the first.
        var removed = dimensionAreas.removeIf(area -> area.id().equals(id));
        if (dimensionAreas.isEmpty()) {
            areas.remove(dimension);
        }
        return removed;
    }

    public List<Area> getAreas(class_5321<class_1937> dimension) {
        var dimensionAreas = areas.get(dimension);
        if (dimensionAreas == null) {
            return List.of();
        }
        // Returns a copy, so callers cannot change the internal list.
        return List.copyOf(dimensionAreas);
    }

    @Nullable
    public Area getArea(class_5321<class_1937> dimension, String id) {
        var dimensionAreas = areas.get(dimension);
        if (dimensionAreas == null) {
            return null;
        }

        // When ids repeat, the earliest registered match is returned.
        return dimensionAreas.stream()
                .filter(area -> area.id().equals(id))
                .findFirst()
                .orElse(null);
    }

    public List<Area> getAreasAt(class_5321<class_1937> dimension, double x, double y, double z) {
        var dimensionAreas = areas.get(dimension);
        if (dimensionAreas == null) {
            return List.of();
        }

        // The sort is stable, so equal priorities keep registration order; for example, priorities
        // 5, 10, 5 come back as 10, then the first 5, then the second 5.
        return dimensionAreas.stream()
                .filter(area -> area.contains(x, y, z))
                .sorted(Comparator.comparingInt(Area::priority).reversed())
                .toList();
    }

    public List<Area> getAreasAt(class_5321<class_1937> dimension, double x, double y, double z, class_2960 entityType) {
        var dimensionAreas = areas.get(dimension);
        if (dimensionAreas == null) {
            return List.of();
        }

        return dimensionAreas.stream()
                .filter(area -> area.contains(x, y, z))
                .filter(area -> area.targets(entityType))
                .sorted(Comparator.comparingInt(Area::priority).reversed())
                .toList();
    }

    @Nullable
    public Area getHighestPriorityArea(class_5321<class_1937> dimension, double x, double y, double z,
                                       class_2960 entityType) {
        // Null when no containing area targets the class_2960; a priority tie goes to the earliest
        // registered area.
        var matchingAreas = getAreasAt(dimension, x, y, z, entityType);
        if (matchingAreas.isEmpty()) {
            return null;
        }
        return matchingAreas.get(0);
    }
}
