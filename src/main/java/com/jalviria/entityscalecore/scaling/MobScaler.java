/*
 * Delegates scaling of one mob to the platform, but only when the result is not suppressed and its
 * multiplier is above 1.0.
 */
package com.jalviria.entityscalecore.scaling;

import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.platform.MobScalingPlatform;

import net.minecraft.class_1308;

public class MobScaler {
    private final MobScalingPlatform platform;

    public MobScaler(MobScalingPlatform platform) {
        this.platform = platform;
    }

    public void apply(class_1308 mob, MobScaleResult result) {
        if (result.isSuppressed()) {
            return;
        }
        // A multiplier of exactly 1.0 or below returns before the platform is called.
        if (result.multiplier() <= 1.0) {
            return;
        }
        platform.apply(mob, result);
    }
}
