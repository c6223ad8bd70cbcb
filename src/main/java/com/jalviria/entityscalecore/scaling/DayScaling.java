package com.jalviria.entityscalecore.scaling;

/**
 * Handles day-based scaling calculations.
 * 
 * <p>Day scaling increases mob strength as the world progresses through days.
 * Each day adds a linear bonus to the multiplier.</p>
 * 
 * <h3>Formula:</h3>
 * <pre>
 * dayBonus = worldDay * bonusPerDay
 * </pre>
 * 
 * @see DistanceScaling for distance-based scaling
 */
public class DayScaling {
    
    /**
     * Calculate day-based multiplier bonus.
     * 
     * @param worldDay The current world day
     * @param bonusPerDay Bonus per day
     * @return The day bonus to add to the base multiplier
     */
    public static double calculateBonus(long worldDay, double bonusPerDay) {
        // Linear and uncapped: day 30 at 0.05 per day gives 1.5. A negative bonusPerDay lowers the
        // multiplier.
        return worldDay * bonusPerDay;
    }
}
