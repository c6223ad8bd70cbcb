/*
 * Registered through registerModifier; each receives the prior multiplier and returns the next.
 */
package com.jalviria.entityscalecore.api;

/**
 * スケーリング計算に介入し、倍率を調整するためのインターフェース。
 */
@FunctionalInterface
public interface ScaleModifier {
    double modify(MobScaleContext context, double currentMultiplier);
}
