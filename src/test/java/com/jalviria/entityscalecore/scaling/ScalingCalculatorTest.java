/*
 * Unit checks for ScalingCalculator and DistanceScaling under a default ScalingConfig: the
 * distance, day and depth bonuses and their caps, the y weight, and a base multiplier that adds
 * all three bonuses to 1.
 */
package com.jalviria.entityscalecore.scaling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.config.ScalingConfig;

import org.junit.jupiter.api.Test;

class ScalingCalculatorTest {
    private final ScalingCalculator calculator = new ScalingCalculator();
    /**
     * JUnit makes a new instance per test, so flags switched off below never leak into other
     * tests.
     */
    private final ScalingConfig config = new ScalingConfig();

    private static MobScaleContext context(double weightedDistance, long gameTime, double depth) {
        return new MobScaleContext(0, 0, 0, gameTime, null, null, weightedDistance, weightedDistance, depth);
    }

    @Test
    void distanceCountsWholeLevelsPastTheStartUpToTheCap() {
        // With start 1000 and 0.1 per whole 100 blocks, 1099 is 0 steps past the start, 1299 is 2
        // steps giving 0.2, and a million is capped at 10.0.
        assertEquals(0.0, calculator.calculateDistanceBonus(context(1099, 0, 0), config), 1e-9);
        assertEquals(0.2, calculator.calculateDistanceBonus(context(1299, 0, 0), config), 1e-9);
        assertEquals(10.0, calculator.calculateDistanceBonus(context(1_000_000, 0, 0), config), 1e-9);
        config.distanceEnabled = false;
        assertEquals(0.0, calculator.calculateDistanceBonus(context(5000, 0, 0), config), 1e-9);
        assertEquals(0.4, DistanceScaling.calculateBonus(300, 0, 400, 100, 100, 0.1, 10, 1), 1e-9);
    }

    @Test
    void yWeightScalesOnlyTheVerticalAxis() {
        assertEquals(5.0, DistanceScaling.calculateWeightedDistance(3, 4, 0, 1.0), 1e-9);
        assertEquals(3.0, DistanceScaling.calculateWeightedDistance(3, 4, 0, 0.0), 1e-9);
        // The weight multiplies the squared middle term: 0.25 × 4² = 4, so the result is sqrt(9 +
        // 4 + 16).
        assertEquals(Math.sqrt(9 + 4 + 16), DistanceScaling.calculateWeightedDistance(3, 4, 4, 0.25), 1e-9);
    }

    @Test
    void dayBonusIsCappedOnlyWhenTheCapIsEnabled() {
        long days2000 = 2000L * 24000L;
        // 23999 ticks is one short of a full 24000-tick day, so the bonus is 0; 2000 days give
        // 20.0 uncapped and 10.0 once the cap is on.
        assertEquals(0.0, calculator.calculateDayBonus(context(0, 23999, 0), config), 1e-9);
        assertEquals(20.0, calculator.calculateDayBonus(context(0, days2000, 0), config), 1e-9);
        config.dayMaxEnabled = true;
        assertEquals(10.0, calculator.calculateDayBonus(context(0, days2000, 0), config), 1e-9);
    }

    @Test
    void depthBonusIsCappedAndTheBaseAddsEveryBonusToOne() {
        // Depth adds 0.01 per block, so 24 gives 0.24, and the bonus is capped at 2.0.
        assertEquals(0.24, calculator.calculateDepthBonus(context(0, 0, 24), config), 1e-9);
        assertEquals(2.0, calculator.calculateDepthBonus(context(0, 0, 500), config), 1e-9);
        // 1500 blocks give 0.5, three days give 0.03, and depth 24 gives 0.24.
        assertEquals(1.0 + 0.5 + 0.03 + 0.24, calculator.calculateBaseMultiplier(context(1500, 3 * 24000, 24), config), 1e-9);
        config.depthEnabled = false;
        assertEquals(0.0, calculator.calculateDepthBonus(context(0, 0, 24), config), 1e-9);
    }
}
