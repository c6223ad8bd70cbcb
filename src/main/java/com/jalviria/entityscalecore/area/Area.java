/*
 * Holds one immutable axis-aligned box with a multiplier, a priority and an optional class_2960
 * target list, and answers whether a point lies inside it and whether a given class_2960 is
 * targeted.
 */
package com.jalviria.entityscalecore.area;

import java.util.List;

import net.minecraft.class_2960;

public record Area(
        String id,
        int minX,
        int maxX,
        int minZ,
        int maxZ,
        int minY,
        int maxY,
        double multiplier,
        int priority,
        List<class_2960> targetEntities
) {

    /**
     * Swaps any reversed bound pair so each min never exceeds its max; for example minX 10, maxX
     * -5 becomes -5..10. The target list is copied, so later changes to the caller's list leave
     * the area unchanged.
     */
    public Area {
        var actualMinX = Math.min(minX, maxX);
        var actualMaxX = Math.max(minX, maxX);
        minX = actualMinX;
        maxX = actualMaxX;

        var actualMinZ = Math.min(minZ, maxZ);
        var actualMaxZ = Math.max(minZ, maxZ);
        minZ = actualMinZ;
        maxZ = actualMaxZ;

        var actualMinY = Math.min(minY, maxY);
        var actualMaxY = Math.max(minY, maxY);
        minY = actualMinY;
        maxY = actualMaxY;

        targetEntities = List.copyOf(targetEntities);
    }

    /**
     * Bounds are inclusive at both ends: with maxX 10, x 10.0 is inside and x 10.5 is outside.
     */
    public boolean contains(double x, double y, double z) {
        return x >= minX && x <= maxX
                && y >= minY && y <= maxY
                && z >= minZ && z <= maxZ;
    }

    public boolean targets(class_2960 entityType) {
        // An empty target list matches every class_2960.
        return targetEntities.isEmpty() || targetEntities.contains(entityType);
    }
}
