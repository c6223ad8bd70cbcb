/*
 * Functional interface mapping a context and current multiplier to a new multiplier.
 */
package com.jalviria.entityscalecore.api;

/**
 * エリア内の個別要素を加工するための関数型インターフェース。
 */
@FunctionalInterface
public interface AreaModifier {
    double modify(MobScaleContext context, double currentMultiplier);
}
