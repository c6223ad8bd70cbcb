/*
 * Per-part multiplier figures for one context, built by getBreakdown.
 */
package com.jalviria.entityscalecore.api;

public record ScalingBreakdown(
        double distanceBonus,
        double dayBonus,
        double depthBonus,
        double areaMultiplier,
        double totalMultiplier
) {}
