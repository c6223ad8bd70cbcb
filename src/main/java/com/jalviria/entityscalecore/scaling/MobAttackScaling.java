package com.jalviria.entityscalecore.scaling;

import com.jalviria.entityscalecore.api.MobScaleResult;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_5134;

/**
 * Handles scaling of mob attack damage.
 * 
 * <p>This class applies attribute modifiers to mobs to increase their base attack damage
 * based on their calculated scaling multiplier.</p>
 * 
 * @see MobHealthScaling for health scaling
 */
public class MobAttackScaling {
    
    // Fixed UUID for attack damage modifier
    private static final UUID ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("b3c2d1e0-9f8a-4765-b4c3-2d1e0f9a8b7c");
    
    /**
     * Apply attack damage scaling to a mob based on the calculated result.
     * 
     * @param mob The mob entity to apply scaling to
     * @param result The calculated scale result containing the multiplier
     */
    public static void apply(class_1308 mob, MobScaleResult result) {
        // Allow scaling even if multiplier is 1.0 (default) is fine, it just won't change anything
        double multiplier = result.multiplier();
        
        // Get Attributes
        class_1324 damageAttr = mob.method_5996(class_5134.field_23721);
        
        // Mobs without an attack damage attribute cannot be scaled, so they are left untouched.
        if (damageAttr == null) {
            return;
        }
        
        // Remove existing modifier to prevent stacking if re-scaled
        damageAttr.method_6200(ATTACK_DAMAGE_MODIFIER_ID);
        
        // Get base value (natural vanilla value)
        double baseDamage = damageAttr.method_6201();
        
        // Calculate bonus amount to reach the multiplied value
        // Target = Base * Multiplier
        // Bonus = Target - Base = Base * (Multiplier - 1)
        double bonus = baseDamage * (multiplier - 1.0);
        
        // Apply Damage modifier
        class_1322 damageMod = new class_1322(
            ATTACK_DAMAGE_MODIFIER_ID,
            "EntityScaleCore",
            bonus,
            class_1322.class_1323.field_6328
        );
        // The modifier uses a fixed id and is removed before being added, so reapplying replaces
        // the bonus rather than stacking it. Base 4 at x2.5 adds 6, for a total of 10. Multipliers
        // below 1 give a negative bonus.
        damageAttr.method_26837(damageMod);
    }
}
