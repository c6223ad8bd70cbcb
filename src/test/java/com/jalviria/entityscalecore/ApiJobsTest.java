/*
 * Drives the public scaling API against a started game. Each test builds a GameConsole in a
 * temporary folder and then calls EntityScaleCoreAPI.get() to check multipliers, breakdowns, and
 * area or core lookups. Contexts are built by hand in zombieAt, so the numbers depend only on the
 * context fields and on the registered areas, cores and modifiers, not on where a mob stands.
 */
package com.jalviria.entityscalecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalviria.entityscalecore.api.AreaHandle;
import com.jalviria.entityscalecore.api.EntityScaleCoreAPI;
import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.api.ScaleSource;
import com.jalviria.entityscalecore.api.ScalingAPI;
import com.jalviria.entityscalecore.api.ScalingBreakdown;
import com.jalviria.entityscalecore.core.CoreManager;
import com.jalviria.entityscalecore.core.CoreType;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The API for other mods and its core areas. */
class ApiJobsTest {
    @TempDir
    Path dir;

    /**
     * Summons a zombie only to borrow its entity type. The context puts the mob at (x, y, 0) in
     * the overworld, sets both distance fields to x and gives a depth of 64 - y, so y = 40 gives a
     * depth of 24.
     */
    private MobScaleContext zombieAt(GameConsole console, int x, int y, long time) {
        class_1299<?> zombie = console.summon("minecraft:zombie 0 64 0").method_5864();
        return new MobScaleContext(x, y, 0, time, class_1937.field_25179, zombie, x, x, 64 - y);
    }

    @Test
    void areasAndModifiersChangeTheMultiplierAndTheBreakdownShowsEachFactor() {
        GameConsole console = new GameConsole(dir);
        ScalingAPI api = EntityScaleCoreAPI.get();
        MobScaleContext context = zombieAt(console, 3000, 40, 2 * 24000);
        // With the default config, 3.26 = 1 + 2.0 for distance (3000 is 20 whole steps of 100 past
        // 1000, at 0.1 each) + 0.02 for two days + 0.24 for depth 24.
        assertEquals(3.26, api.getScale(context), 1e-9);

        AreaHandle handle = api.registerArea(class_1937.field_25179, "arena", 2900, 3100, -100, 100, 0, 128, 2.0, 5,
                List.of(new class_2960("minecraft:zombie")));
        // The second point differs only in its second coordinate, 129, which lies outside the box.
        assertTrue(handle.isValid() && handle.contains(3000, 40, 0) && !handle.contains(3000, 129, 0));
        api.registerModifier((mob, multiplier) -> multiplier + 1.0);
        // The area multiplies the base and the modifier then adds to that result: 3.26 × 2.0 =
        // 6.52, plus 1.0 gives 7.52.
        assertEquals(7.52, api.getScale(context), 1e-9);
        // The breakdown holds the three bonuses, the area multiplier and the final 7.52, which
        // already counts the modifier.
        assertEquals(new ScalingBreakdown(2.0, 0.02, 0.24, 2.0, 7.52), api.getBreakdown(context));
        assertEquals(ScaleSource.AREA, api.apply(context).source());

        handle.remove();
        assertFalse(handle.isValid());
        // Only the sample area that start registers is left in the overworld.
        assertEquals(List.of("spawn_safe_zone"), api.getAreas(class_1937.field_25179).stream().map(AreaHandle::id).toList());
        assertTrue(api.removeArea(class_1937.field_25179, "spawn_safe_zone"));
        // With both areas gone, only the modifier sits on top of the base: 3.26 + 1.0 = 4.26.
        assertEquals(4.26, api.getScale(context), 1e-9);
        // Only the overworld has an origin, at the spawn (0, 64, 0), because every mob here was
        // summoned there.
        assertEquals(Map.of(class_1937.field_25179, new class_2338(0, 64, 0)), api.getOrigins());
        assertEquals(new class_2338(0, 64, 0), api.getOrigin(class_1937.field_25179));
    }

    @Test
    void coreAreasAreRegisteredLookedUpAndRemovedThroughTheCoreManager() {
        GameConsole console = new GameConsole(dir);
        ScalingAPI api = EntityScaleCoreAPI.get();
        CoreManager cores = api.getCoreManager();
        class_2338 safe = new class_2338(3000, 64, 0);
        class_2338 rage = new class_2338(6000, 64, 0);
        // Bounds come as x pair, z pair, y pair: the zombie at (3000, 64, 0) is suppressed below,
        // which holds only if 64 falls in the last pair, 0..128.
        cores.registerSafeCore(class_1937.field_25179, safe, "sanctuary", 2990, 3010, -10, 10, 0, 128, 10);
        cores.registerRageCore(class_1937.field_25179, rage, "arena", 5990, 6010, -10, 10, 0, 128, 2.0, 10);
        cores.registerCoreArea(class_1937.field_25179, new class_2338(9000, 64, 0), "custom", CoreType.CUSTOM_SAFE,
                8990, 9010, -10, 10, 0, 128, 3.0, 10);

        assertTrue(cores.hasCore(class_1937.field_25179, safe));
        assertEquals("sanctuary", cores.getArea(class_1937.field_25179, safe).id());
        assertEquals(CoreType.RAGE, cores.getCoreType(class_1937.field_25179, rage));
        assertEquals(CoreType.CUSTOM_SAFE, cores.getCoreTypeByAreaId(class_1937.field_25179, "custom"));
        assertTrue(api.apply(zombieAt(console, 3000, 64, 0)).isSuppressed());
        // At 6000 blocks with no depth or day, the base is 1 + 5.0 = 6.0, and the rage core's 2.0
        // doubles it to 12.0.
        assertEquals(12.0, api.apply(zombieAt(console, 6000, 64, 0)).multiplier(), 1e-9);

        assertTrue(cores.removeCoreArea(class_1937.field_25179, safe));
        // Removal is keyed by the core position, so a second call finds nothing and returns false.
        assertFalse(cores.removeCoreArea(class_1937.field_25179, safe));
        assertFalse(cores.hasCore(class_1937.field_25179, safe));
        assertNull(cores.getArea(class_1937.field_25179, safe));
        // With the safe core gone, the zombie 3000 blocks out gets the plain base of 1 + 2.0 =
        // 3.0.
        assertEquals(3.0, api.apply(zombieAt(console, 3000, 64, 0)).multiplier(), 1e-9);
    }
}
