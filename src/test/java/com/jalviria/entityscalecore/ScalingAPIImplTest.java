/*
 * Exercises ScalingAPIImpl directly, without a game, using a fresh ScalingCalculator and a
 * supplier of default configs; each test registers areas or cores on its own instance. Results
 * come through apply, whose source and suppressed or forced flags show which rule decided the
 * multiplier.
 */
package com.jalviria.entityscalecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.api.ScaleSource;
import com.jalviria.entityscalecore.config.ScalingConfig;
import com.jalviria.entityscalecore.core.CoreType;
import com.jalviria.entityscalecore.scaling.ScalingCalculator;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The core rules that apply adds to getScale. */
class ScalingAPIImplTest {
    private final ScalingAPIImpl api = new ScalingAPIImpl(null, new ScalingCalculator(), ScalingConfig::new);

    /** A mob 1500 blocks out: x1.5 before any area. */
    private MobScaleResult applyAt(int x) {
        // Both distance fields are 1500 and depth and time are 0, so only the 0.5 distance bonus
        // counts; the entity type is null.
        return api.apply(new MobScaleContext(x, 64, 0, 0, class_1937.field_25179, null, 1500, 1500, 0));
    }

    @Test
    void withoutAnAreaTheResultIsTheScaleFromOther() {
        MobScaleResult result = applyAt(0);
        assertEquals(1.5, result.multiplier(), 1e-9);
        assertEquals(ScaleSource.OTHER, result.source());
    }

    @Test
    void anAreaWithoutACoreIsNormal() {
        // An empty target list lets the area apply even to the null type, and its 2.0 doubles 1.5
        // to 3.0.
        api.registerArea(class_1937.field_25179, "plain", -5, 5, -5, 5, 0, 100, 2.0, 0, List.of());
        MobScaleResult result = applyAt(0);
        assertEquals(3.0, result.multiplier(), 1e-9);
        assertEquals(ScaleSource.AREA, result.source());
        assertFalse(result.isSuppressed() || result.isForced());
    }

    @Test
    void aSafeCoreSuppressesAndARageCoreForces() {
        api.getCoreManager().registerSafeCore(class_1937.field_25179, new class_2338(0, 64, 0), "safe", -5, 5, -5, 5, 0, 100, 0);
        api.getCoreManager().registerRageCore(class_1937.field_25179, new class_2338(100, 64, 0), "rage", 95, 105, -5, 5, 0, 100, 4.0, 0);
        MobScaleResult safe = applyAt(0);
        // A safe core sets exactly 1.0, not the 1.5 the position alone would give.
        assertEquals(1.0, safe.multiplier());
        assertTrue(safe.isSuppressed());
        assertEquals(ScaleSource.SAFE_CORE, safe.source());
        MobScaleResult rage = applyAt(100);
        // A rage core multiplies the base: 1.5 × 4.0 = 6.0.
        assertEquals(6.0, rage.multiplier(), 1e-9);
        assertTrue(rage.isForced());
        assertEquals(ScaleSource.RAGE_CORE, rage.source());
    }

    @Test
    void coreTypeNamesParseIgnoringCaseAndFallBackToNormal() {
        assertEquals(CoreType.SAFE, CoreType.fromString("safe"));
        assertEquals(CoreType.CUSTOM_RAGE, CoreType.fromString("Custom_Rage"));
        // Only the underscore form matches; a hyphenated name, like null, gives NORMAL instead of
        // failing.
        assertEquals(CoreType.NORMAL, CoreType.fromString("custom-safe"));
        assertEquals(CoreType.NORMAL, CoreType.fromString(null));
    }
}
