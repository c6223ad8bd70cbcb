package com.jalviria.entityscalecore.scaling;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1308;

public class MobLootScaling {
    
    // Use WeakHashMap to automatically clean up when mobs are garbage collected
    private static final Map<class_1308, Double> MOB_MULTIPLIERS = Collections.synchronizedMap(new WeakHashMap<>());
    
    /**
     * Entries are weakly keyed by mob identity; a missing entry reads back as 1.0.
     */
    public static void registerMultiplier(class_1308 mob, double multiplier) {
        if (mob == null) {
            return;
        }
        
        // Only store if mob is actually scaled (multiplier > 1.0)
        if (multiplier <= 1.0) {
            return;
        }
        
        MOB_MULTIPLIERS.put(mob, multiplier);
    }
    
    public static double getMultiplier(class_1308 mob) {
        if (mob == null) {
            return 1.0;
        }
        
        return MOB_MULTIPLIERS.getOrDefault(mob, 1.0);
    }
    
    public static int getLootRollCount(class_1308 mob) {
        double multiplier = getMultiplier(mob);
        
        // Calculate base roll count: floor(multiplier), at least 1
        int rollCount = Math.max(1, (int) Math.floor(multiplier));
        
        // Elite mobs get one additional roll
        if (MobEliteScaling.isElite(mob)) {
            rollCount++;
        }
        
        return rollCount;
    }
}
