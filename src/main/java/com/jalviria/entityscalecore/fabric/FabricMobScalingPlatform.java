/*
 * Applies one MobScaleResult to a mob by running health, attack, equipment and elite scaling in
 * that fixed order.
 */
package com.jalviria.entityscalecore.fabric;

import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.platform.MobScalingPlatform;
import com.jalviria.entityscalecore.scaling.MobAttackScaling;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;
import com.jalviria.entityscalecore.scaling.MobEquipmentScaling;
import com.jalviria.entityscalecore.scaling.MobHealthScaling;

import net.minecraft.class_1308;

public class FabricMobScalingPlatform implements MobScalingPlatform {
    @Override
    public void apply(class_1308 mob, MobScaleResult result) {
        // The same result is passed to every step. Elite scaling runs last, after health, attack
        // and equipment have been applied.
        MobHealthScaling.apply(mob, result);
        MobAttackScaling.apply(mob, result);
        MobEquipmentScaling.apply(mob, result);
        MobEliteScaling.apply(mob, result);
    }
}
