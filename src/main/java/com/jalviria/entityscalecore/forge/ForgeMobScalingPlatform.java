/*
 * Implements MobScalingPlatform by passing one mob and its MobScaleResult through four scalers in
 * a fixed order: health, attack, equipment, then elite. Each scaler receives the same unchanged
 * arguments.
 */
package com.jalviria.entityscalecore.forge;

import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.platform.MobScalingPlatform;
import com.jalviria.entityscalecore.scaling.MobAttackScaling;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;
import com.jalviria.entityscalecore.scaling.MobEquipmentScaling;
import com.jalviria.entityscalecore.scaling.MobHealthScaling;

import net.minecraft.class_1308;

public class ForgeMobScalingPlatform implements MobScalingPlatform {
  @Override
  public void apply(class_1308 mob, MobScaleResult result) {
    MobHealthScaling.apply(mob, result);
    MobAttackScaling.apply(mob, result);
    MobEquipmentScaling.apply(mob, result);
    MobEliteScaling.apply(mob, result);
  }
}
