/*
 * Checks Area's box test and AreaManager's per-dimension lookup and removal. Among the areas
 * containing a point, only those whose target list is empty or names the queried type take part,
 * and the one with the highest priority is returned.
 */
package com.jalviria.entityscalecore.area;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class AreaManagerTest {
    private static final class_2960 ZOMBIE = new class_2960("minecraft:zombie");
    private static final class_2960 PIG = new class_2960("minecraft:pig");
    private final AreaManager areas = new AreaManager();

    /**
     * Every area from this helper spans -10..10 on the first and third coordinates and 0..100 on
     * the second, as the contains checks show, with multiplier 2.0.
     */
    private static Area area(String id, int priority, List<class_2960> targets) {
        return new Area(id, 10, -10, -10, 10, 0, 100, 2.0, priority, targets);
    }

    @Test
    void boundsAreInclusiveOnEveryFace() {
        Area area = area("a", 0, List.of());
        assertTrue(area.contains(-10, 0, 10));
        assertTrue(area.contains(10, 100, -10));
        // A point just past any bound on any axis is outside.
        assertFalse(area.contains(10.01, 50, 0));
        assertFalse(area.contains(0, -0.01, 0));
        assertFalse(area.contains(0, 50, 10.5));
    }

    @Test
    void onlyAreasTargetingTheTypeApplyAndTheHighestPriorityWins() {
        areas.registerArea(class_1937.field_25179, area("all", 1, List.of()));
        areas.registerArea(class_1937.field_25179, area("zombies", 5, List.of(ZOMBIE)));
        // Both areas contain the point, and the zombie area wins on priority 5 over 1; for a pig
        // only "all" qualifies.
        assertEquals("zombies", areas.getHighestPriorityArea(class_1937.field_25179, 0, 50, 0, ZOMBIE).id());
        assertEquals("all", areas.getHighestPriorityArea(class_1937.field_25179, 0, 50, 0, PIG).id());
        // A second coordinate of 150 is above both areas, so no area is found and the result is
        // null.
        assertNull(areas.getHighestPriorityArea(class_1937.field_25179, 0, 150, 0, ZOMBIE));
    }

    @Test
    void removalDropsEveryAreaOfTheId() {
        // Two areas may share an id: removal drops both and reports true, and a repeat finds none
        // and reports false.
        areas.registerArea(class_1937.field_25179, area("twice", 1, List.of()));
        areas.registerArea(class_1937.field_25179, area("twice", 2, List.of()));
        areas.registerArea(class_1937.field_25179, area("kept", 0, List.of()));
        assertTrue(areas.removeArea(class_1937.field_25179, "twice"));
        assertEquals(List.of("kept"), areas.getAreas(class_1937.field_25179).stream().map(Area::id).toList());
        assertFalse(areas.removeArea(class_1937.field_25179, "twice"));
    }
}
