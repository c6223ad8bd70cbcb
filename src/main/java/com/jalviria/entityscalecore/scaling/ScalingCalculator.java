/*
 * Builds a mob's base multiplier as 1.0 plus independent distance, day and depth bonuses, each
 * computed from the context and capped by its own config limit.
 */
package com.jalviria.entityscalecore.scaling;

import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.config.ScalingConfig;

public class ScalingCalculator {
    public double calculateBaseMultiplier(MobScaleContext context, ScalingConfig config) {
        return 1.0 + calculateDistanceBonus(context, config) + calculateDayBonus(context, config)
                + calculateDepthBonus(context, config);
    }

    public double calculateDistanceBonus(MobScaleContext context, ScalingConfig config) {
        double distanceBonus = 0.0;
        if (config.distanceEnabled) {
            double distanceAfterStart = Math.max(0.0, context.weightedDistance() - config.distanceStart);
            // Distance counts in whole levels: start 500, 250 blocks per level and distance 1100
            // give floor(600 / 250) = 2 levels.
            double distanceLevel = Math.floor(distanceAfterStart / config.distanceBlocksPerLevel);
            distanceBonus = Math.min(distanceLevel * config.distanceBonusPerLevel, config.distanceMaxBonus);
        }
        return distanceBonus;
    }

    public double calculateDayBonus(MobScaleContext context, ScalingConfig config) {
        // Integer division by 24000 ticks drops partial days, so 47,999 ticks is one day.
        long days = context.gameTime() / 24000L;
        double dayBonus = DayScaling.calculateBonus(days, config.dayBonusPerDay);

        if (config.dayMaxEnabled) {
            // The cap applies only when dayMaxEnabled is set; otherwise DayScaling's result is
            // used as is.
            dayBonus = Math.min(dayBonus, config.dayMaxBonus);
        }
        return dayBonus;
    }

    public double calculateDepthBonus(MobScaleContext context, ScalingConfig config) {
        double depthBonus = 0.0;
        if (config.depthEnabled) {
            // Depth scales linearly with no whole-level rounding, unlike distance.
            depthBonus = Math.min(context.depth() * config.depthBonusPerBlock, config.depthMaxBonus);
        }
        return depthBonus;
    }
}
