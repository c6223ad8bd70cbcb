package com.jalviria.entityscalecore.scaling;

import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.config.ScalingConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

/**
 * Handles Elite mob transformation based on multiplier.
 * 
 * <p>This class applies Elite status to mobs based on their scaling multiplier.
 * Elite mobs have enhanced abilities (strength, speed, resistance, etc.),
 * glow and get an Elite name.</p>
 * 
 * <h3>Elite Chance Formula:</h3>
 * <pre>
 * Chance starts at 1% for x1.0 multiplier
 * Chance reaches 3% for x10.0 multiplier
 * Linear interpolation between these values
 * </pre>
 * 
 * <h3>Effect Scaling:</h3>
 * <pre>
 * x1-3:   1 effect (Strength I)
 * x3-5:   1-2 effects (Strength II)
 * x5-7:   1-3 effects (Strength III)
 * x7-9:   2-4 effects (Strength IV)
 * x9+:    3-5 effects (Strength V)
 * </pre>
 */
public class MobEliteScaling {

    /** Set of mobs that are currently Elite - use WeakHashMap for memory safety */
    private static final Set<class_1308> ELITE_MOBS = Collections.newSetFromMap(new WeakHashMap<>());

    /** Internal config instance, can be updated via setConfig */
    private static ScalingConfig config = new ScalingConfig();

    /**
     * Update the configuration instance.
     */
    public static void setConfig(ScalingConfig newConfig) {
        // Only later Elite names read the new config; mobs that already have a name keep it.
        config = newConfig;
    }

    /**
     * Attempt to make a mob Elite based on its multiplier.
     * Includes random chance roll.
     * 
     * @param mob The mob entity to potentially make Elite
     * @param result The scaling result containing the multiplier
     */
    public static void apply(class_1308 mob, MobScaleResult result) {
        double multiplier = result.multiplier();
        double eliteChance = calculateEliteChance(multiplier);
        
        // The roll is in [0,1), so at x1.0 about 1 in 100 rolls fall under 0.01 and pass.
        if (mob.method_6051().method_43058() >= eliteChance) {
            return; // Not selected for elite
        }
        
        // 1. Set Glowing
        mob.method_5834(true);
        
        // 2. Track as Elite
        ELITE_MOBS.add(mob);
        
        // 3. Elite Name
        class_2561 eliteName = class_2561.method_43469("entity.entityscalecore.elite", mob.method_5476());
        // Coloring copies the translated name first and only then restyles it, so the base name
        // component is not altered.
        if (config.eliteNameColorEnabled) {
            eliteName = eliteName.method_27661().method_27694(style -> style.method_36139(config.eliteNameColor));
        }
        mob.method_5665(eliteName);
        
        // 4. Scale effects based on multiplier
        applyEliteEffects(mob, multiplier);
    }
    
    /**
     * Apply Elite status effects based on multiplier.
     * Higher multiplier = more effects and higher amplifiers.
     * Defense effects are limited to prevent mobs from being too tanky.
     */
    private static void applyEliteEffects(class_1308 mob, double multiplier) {
        // The count and the amplifier come from the same multiplier, but the count also consumes
        // random draws.
        int effectCount = calculateEffectCount(mob, multiplier);
        int baseAmplifier = calculateEffectLevel(multiplier);
        
        // Always apply base Strength (damage buff)
        applyStrengthEffect(mob, baseAmplifier);
        
        // Define possible effects
        int additionalEffects = effectCount - 1; // Already applied Strength
        // Strength always counts as the first effect, so a count of 1 adds nothing more.
        if (additionalEffects <= 0) return;
        
        // List of possible effect types (varied)
        // 0: Speed, 1: Resistance, 2: Regeneration, 3: Fire Resistance, 4: Knockback Resistance
        List<Integer> availableEffects = new ArrayList<>();
        availableEffects.add(0); // Speed
        availableEffects.add(1); // Resistance
        availableEffects.add(2); // Regeneration
        availableEffects.add(3); // Fire Resistance
        availableEffects.add(4); // Knockback Resistance
        
        // Defense effect count tracking (Resistance, Fire Resistance, Knockback Resistance)
        int defenseEffectCount = 0;
        // Defense effects are capped at 1 below x7 and at 2 from x7 up. Rejected picks are removed
        // and do not use up the remaining count, so another effect can fill that slot.
        int maxDefenseEffects = multiplier < 7.0 ? 1 : 2; // Max 2 defense effects for x7+
        
        // Apply remaining effects with randomness
        while (additionalEffects > 0 && !availableEffects.isEmpty()) {
            // Each pick is removed from the list, so one effect type is never applied twice per
            // call. The loop ends when the list runs out, even if the count is not reached.
            int index = mob.method_6051().method_43048(availableEffects.size());
            int effectType = availableEffects.remove(index);
            
            // Check if this is a defense effect (1, 3, or 4)
            boolean isDefenseEffect = (effectType == 1 || effectType == 3 || effectType == 4);
            
            // Skip if defense effect limit is reached
            if (isDefenseEffect && defenseEffectCount >= maxDefenseEffects) {
                continue;
            }
            
            switch (effectType) {
                case 0:
                    applySpeedEffect(mob, baseAmplifier);
                    break;
                case 1:
                    applyResistanceEffect(mob, baseAmplifier);
                    defenseEffectCount++;
                    break;
                case 2:
                    applyRegenerationEffect(mob, baseAmplifier);
                    break;
                case 3:
                    applyFireResistanceEffect(mob);
                    defenseEffectCount++;
                    break;
                case 4:
                    applyKnockbackResistance(mob, baseAmplifier);
                    defenseEffectCount++;
                    break;
            }
            
            additionalEffects--;
        }
    }
    
    /**
     * Calculate how many effects to apply based on multiplier.
     * Higher multipliers give more effects but with randomness.
     */
    private static int calculateEffectCount(class_1308 mob, double multiplier) {
        // Below x3 there is always one effect, Strength. The repeated bands return the same
        // results as their neighbors.
        if (multiplier < 2.0) return 1;
        if (multiplier < 3.0) return 1;
        
        // x3-5: 1-2 effects
        if (multiplier < 4.0) return 1 + mob.method_6051().method_43048(2);
        if (multiplier < 5.0) return 1 + mob.method_6051().method_43048(2);
        
        // x5-7: 1-3 effects
        if (multiplier < 6.0) return 1 + mob.method_6051().method_43048(3);
        // From x6 to x7 the range is 2–3 effects, not the 1–3 the x5-7 header suggests.
        if (multiplier < 7.0) return 2 + mob.method_6051().method_43048(2);
        
        // x7-9: 2-4 effects
        if (multiplier < 8.0) return 2 + mob.method_6051().method_43048(3);
        if (multiplier < 9.0) return 2 + mob.method_6051().method_43048(3);
        
        // x9+: 3-5 effects
        if (multiplier < 10.0) return 3 + mob.method_6051().method_43048(3);
        // From x9 up the range is 3–5 effects. A list of 5 types, with defense picks skipped, can
        // hold the result below the drawn count.
        return 3 + mob.method_6051().method_43048(3);
    }
    
    /**
     * Calculate effect level (amplifier) based on multiplier.
     * x3-5 = Level II (1), x5-7 = Level III (2), x7-9 = Level IV (3), x9+ = Level V (4)
     */
    private static int calculateEffectLevel(double multiplier) {
        // The amplifier is zero-based, so 0 means level I. The class comment's "x1-3" band maps
        // here.
        if (multiplier < 3.0) return 0; // Level I
        if (multiplier < 5.0) return 1; // Level II
        if (multiplier < 7.0) return 2; // Level III
        if (multiplier < 9.0) return 3; // Level IV
        return 4; // Level V max
    }
    
    private static void applyStrengthEffect(class_1308 mob, int amplifier) {
        // A duration of -1 makes the effect last indefinitely. Reapplying the effect, for example
        // through inheritance, relies on the game's own effect-merge rules.
        mob.method_6092(new class_1293(class_1294.field_5910, -1, amplifier, false, true, true));
    }
    
    private static void applySpeedEffect(class_1308 mob, int amplifier) {
        mob.method_6092(new class_1293(class_1294.field_5904, -1, amplifier, false, true, true));
    }
    
    private static void applyResistanceEffect(class_1308 mob, int amplifier) {
        // Resistance amplifier is capped at 3 (level IV)
        int resistLevel = Math.min(amplifier, 3);
        mob.method_6092(new class_1293(class_1294.field_5907, -1, resistLevel, false, true, true));
    }
    
    private static void applyRegenerationEffect(class_1308 mob, int amplifier) {
        mob.method_6092(new class_1293(class_1294.field_5924, -1, amplifier, false, true, true));
    }
    
    private static void applyFireResistanceEffect(class_1308 mob) {
        // Fire resistance is always level I
        mob.method_6092(new class_1293(class_1294.field_5918, -1, 0, false, true, true));
    }
    
    /**
     * Calculate Elite spawning chance based on multiplier.
     * Formula: 0.01 (x1.0) to 0.03 (x10.0)
     */
    private static double calculateEliteChance(double multiplier) {
        // Clamp multiplier (starts at x1.0, caps at x10.0)
        double clampedMultiplier = Math.max(1.0, Math.min(10.0, multiplier));
        
        // Formula: 0.01 + (multiplier - 1.0) / 9.0 * 0.02
        // This gives 1% at x1.0 and 3% at x10.0
        return 0.01 + ((clampedMultiplier - 1.0) / 9.0) * 0.02;
    }
    
    /**
     * Apply specific Elite effect: Knockback Resistance.
     */
    private static void applyKnockbackResistance(class_1308 mob, int level) {
        class_1324 attr = mob.method_5996(class_5134.field_23718);
        if (attr == null) return;
        
        // level 0 gives 0.1 and level 4 gives 0.5, added to the base value.
        double bonus = 0.1 * (level + 1); // 0.1 to 0.5
        class_1322 modifier = new class_1322(
                "EntityScaleCore Elite Knockback Resistance", bonus,
                class_1322.class_1323.field_6328);
        // This modifier has no fixed id, so each call adds another one; a child that inherits
        // Elite status can gain it again.
        attr.method_26835(modifier);
    }
    
    /**
     * Make a mob Elite if the parent is Elite (for splitting or duplication).
     */
    public static void inheritElite(class_1308 parent, class_1308 child, double multiplier) {
        // Only Elite parents pass status on. The child receives glowing and effects but not the
        // Elite name, and no chance roll is made.
        if (!isElite(parent)) return;
        
        // Add to tracker set
        ELITE_MOBS.add(child);
        
        // Set glowing
        child.method_5834(true);
        
        // Re-apply effects with the given multiplier
        applyEliteEffects(child, multiplier);
    }
    
    /**
     * Check if a mob is marked as Elite.
     */
    public static boolean isElite(class_1308 mob) {
        // The tracker holds mobs by weak reference, so entries disappear once a mob is garbage
        // collected; a mob is unknown here after a restart.
        return ELITE_MOBS.contains(mob);
    }
}
