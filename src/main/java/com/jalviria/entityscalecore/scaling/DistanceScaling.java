package com.jalviria.entityscalecore.scaling;

/**
 * Handles distance-based scaling calculations.
 * 
 * <p>Distance scaling increases mob strength based on the given distance.
 * Larger distances give higher multipliers.</p>
 * 
 * <h3>Formula:</h3>
 * <pre>
 * weightedDist = sqrt(dx^2 + dy^2*yDistanceWeight + dz^2)
 * blocksPast = max(0, weightedDist - startDistance)
 * levels = floor(blocksPast / blocksPerLevel)
 * bonus = min(levels * bonusPerLevel, maxBonus)
 * </pre>
 * 
 * @see DayScaling for day-based scaling
 */
public class DistanceScaling {
    
    /**
     * Calculate distance-based multiplier bonus.
     * 
     * @param dx X distance
     * @param dy Y distance
     * @param dz Z distance
     * @param startDistance Distance at which scaling begins
     * @param blocksPerLevel Blocks required per level
     * @param bonusPerLevel Bonus multiplier per level
     * @param maxBonus Maximum bonus cap
     * @param yDistanceWeight Y-axis weight for distance calculation
     * @return The distance bonus to add to the base multiplier
     */
    public static double calculateBonus(double dx, double dy, double dz,
                                        double startDistance, double blocksPerLevel,
                                        double bonusPerLevel, double maxBonus,
                                        double yDistanceWeight) {
        // 3D Euclidean distance with independent Y-axis weighting
        double currentDistance = calculateWeightedDistance(dx, dy, dz, yDistanceWeight);
        
        // Only apply bonus if distance exceeds the start threshold
        double effectiveDistance = Math.max(0, currentDistance - startDistance);
        // Partial levels are dropped: 250 blocks past the start at 100 per level gives 2 levels. A
        // blocksPerLevel of zero gives Infinity, or NaN when no distance is past the start.
        double levels = Math.floor(effectiveDistance / blocksPerLevel);
        double distBonus = levels * bonusPerLevel;
        
        // The cap applies only after the level bonus; with 2 levels at 0.25 and maxBonus 0.4, the
        // result is 0.4.
        return Math.min(distBonus, maxBonus);
    }
    
    /**
     * Calculate weighted 3D distance.
     * Y-axis is scaled by the weight factor for vertical distance weighting.
     * 
     * @param dx X distance
     * @param dy Y distance
     * @param dz Z distance
     * @param yWeight Y-axis weight factor
     * @return The weighted 3D distance
     */
    public static double calculateWeightedDistance(double dx, double dy, double dz, double yWeight) {
        // A yWeight of 0 ignores height, and 1 gives plain Euclidean distance; dx=3, dy=4, dz=0,
        // yWeight=1 gives 5.
        return Math.sqrt(dx * dx + dy * dy * yWeight + dz * dz);
    }
}
