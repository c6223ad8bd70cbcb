package com.jalviria.entityscalecore.mixin;

import com.jalviria.entityscalecore.scaling.MobLootScaling;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rolls a dying mob's loot table as many times as MobLootScaling counts for it.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Set while the extra rolls run, so the TAIL injection on each re-entered call returns at once
     * instead of rolling again.
     */
    @Unique
    private boolean entityscalecore$rollingAgain;

    @Shadow
    protected abstract void method_16077(class_1282 source, boolean causedByPlayer);

    @Inject(method = "dropFromLootTable", at = @At("TAIL"))
    private void entityscalecore$rollScaledLoot(class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        // The game has rolled the table once; the further rolls run here without re-entering.
        if (entityscalecore$rollingAgain || !((Object) this instanceof class_1308 mob)) {
            // Only class_1308 mobs are scaled; other living entities keep the single roll the game
            // made.
            return;
        }
        entityscalecore$rollingAgain = true;
        // Starts at 1 because the game's own roll is the first; a count of 3 adds two rolls, and 1
        // or less adds none.
        for (int roll = 1; roll < MobLootScaling.getLootRollCount(mob); roll++) {
            method_16077(source, causedByPlayer);
        }
        entityscalecore$rollingAgain = false;
    }
}
