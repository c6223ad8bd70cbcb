/*
 * Immutable bundle of one mob's position, game time, dimension, entity type and the precomputed
 * distance and depth figures that scaling reads. EntityScaleCore builds it once per mob, and
 * ScalingAPIImpl passes it to the calculator, the area lookup and every modifier.
 */
package com.jalviria.entityscalecore.api;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

public class MobScaleContext {
    private final double x, y, z;
    private final long gameTime;
    private final class_5321<class_1937> dimension;
    private final class_1299<?> entityType;

    // 事前に計算されたスケーリング要素
    private final double distanceFromOrigin;
    /**
     * Computed by DistanceScaling with config.distanceYWeight, whereas distanceFromOrigin treats
     * all three axes alike.
     */
    private final double weightedDistance;
    /**
     * The constructor checks nothing; EntityScaleCore passes origin Y minus mob Y floored at 0, so
     * it is never negative there.
     */
    private final double depth;

    public MobScaleContext(
            double x, double y, double z,
            long gameTime,
            class_5321<class_1937> dimension,
            class_1299<?> entityType,
            double distanceFromOrigin,
            double weightedDistance,
            double depth) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.gameTime = gameTime;
        this.dimension = dimension;
        this.entityType = entityType;
        this.distanceFromOrigin = distanceFromOrigin;
        this.weightedDistance = weightedDistance;
        this.depth = depth;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }

    public long gameTime() {
        return gameTime;
    }

    public class_5321<class_1937> dimension() {
        return dimension;
    }

    public class_1299<?> entityType() {
        return entityType;
    }

    public double distanceFromOrigin() {
        return distanceFromOrigin;
    }

    public double weightedDistance() {
        return weightedDistance;
    }

    public double depth() {
        return depth;
    }
}
