package com.jalviria.entityscalecore.mixin;

import com.jalviria.entityscalecore.EntityScaleCore;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales each mob once, at the end of its spawn initialization. A slime's children are not
 * spawn-initialized, so the multiplier SlimeMixin gives them stays.
 */
@Mixin(class_1308.class)
public class MobMixin {

    /**
     * At TAIL, so scaling runs after the spawn initialization, once per spawn; the returned spawn
     * data is not changed.
     */
    @Inject(method = "finalizeSpawn", at = @At("TAIL"))
    private void entityscalecore$scaleOnSpawn(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData, class_2487 entityNbt, CallbackInfoReturnable<class_1315> cir) {
        // The shared instance holds the loaded config; a new, unstarted instance leaves mobs
        // unscaled, as MobJobsTest shows.
        EntityScaleCore.getInstance().applyMobScaling((class_1308) (Object) this, world.method_8410());
    }
}
