package com.jalviria.entityscalecore.platform;

import com.jalviria.entityscalecore.api.MobScaleResult;

import net.minecraft.class_1308;

/**
 * Single entry point through which a platform applies every scaling effect for one result.
 */
public interface MobScalingPlatform {
    /**
     * Apply all scaling effects to the mob.
     */
    void apply(class_1308 mob, MobScaleResult result);
}
