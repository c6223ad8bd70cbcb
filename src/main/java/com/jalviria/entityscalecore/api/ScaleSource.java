/*
 * ScalingAPIImpl.apply sets only AREA, SAFE_CORE, RAGE_CORE or OTHER.
 */
package com.jalviria.entityscalecore.api;

public enum ScaleSource {
    DISTANCE,
    DAY,
    DEPTH,
    AREA,
    SAFE_CORE,
    RAGE_CORE,
    OTHER
}
