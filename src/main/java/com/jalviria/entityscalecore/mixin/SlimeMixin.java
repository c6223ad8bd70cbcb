/*
 * Hooks the spawn call inside the target's remove method: when the spawned entity has the same
 * type as the one being removed, it gets the remover's loot multiplier, plus matching health,
 * attack and elite scaling, before being added.
 */
package com.jalviria.entityscalecore.mixin;

import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.api.ScaleSource;
import com.jalviria.entityscalecore.scaling.MobAttackScaling;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;
import com.jalviria.entityscalecore.scaling.MobHealthScaling;
import com.jalviria.entityscalecore.scaling.MobLootScaling;

import net.minecraft.class_1297;
import net.minecraft.class_1621;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1621.class)
public class SlimeMixin {

    @ModifyArg(method = "remove", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"), index = 0)
    private class_1297 entityscalecore$inheritMultiplier(class_1297 entity) {
        // The cast goes through Object because the mixin class is not a subtype at compile time;
        // at runtime this is the target instance.
        class_1621 parent = (class_1621) (Object) this;
        
        if (entity instanceof class_1621 child) {
            double parentMultiplier = MobLootScaling.getMultiplier(parent);
            // A multiplier of 1.0 or less skips all inheritance.
            if (parentMultiplier > 1.0) {
                MobLootScaling.registerMultiplier(child, parentMultiplier);
                
                // Also ensure Elite and Attributes are inherited if needed
                var result = new MobScaleResult(parentMultiplier, false, true, ScaleSource.OTHER);
                MobHealthScaling.apply(child, result);
                MobAttackScaling.apply(child, result);
                // Acts only when the parent is tracked as elite.
                MobEliteScaling.inheritElite(parent, child, parentMultiplier);
            }
        }
        
        // The same entity is returned, so the spawn proceeds with it.
        return entity;
    }
}
