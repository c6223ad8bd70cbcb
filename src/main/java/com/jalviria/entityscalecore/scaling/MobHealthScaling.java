/*
 * Adds a max-health modifier worth base × (multiplier − 1), keyed by a fixed UUID, to a mob's
 * class_5134.field_23716 attribute, then sets the mob's health to method_6063.
 */
package com.jalviria.entityscalecore.scaling;

import com.jalviria.entityscalecore.api.MobScaleResult;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_5134;

public class MobHealthScaling {

    private static final UUID MAX_HEALTH_MODIFIER_ID = UUID.fromString("7f5b7c4a-2e1d-4f8a-9c31-6a2b8d5e1047");

    public static void apply(class_1308 mob, MobScaleResult result) {
        double multiplier = result.multiplier();
        class_1324 attribute = mob.method_5996(class_5134.field_23716);
        if (attribute == null) {
            return;
        }

        attribute.method_6200(MAX_HEALTH_MODIFIER_ID);
        double baseValue = attribute.method_6201();
        class_1322 modifier = new class_1322(
            MAX_HEALTH_MODIFIER_ID,
            "EntityScaleCore",
            baseValue * (multiplier - 1.0),
            class_1322.class_1323.field_6328
        );
        attribute.method_26837(modifier);
        // Runs after the modifier is added, so method_6063 is read after the change.
        mob.method_6033(mob.method_6063());
    }
}
