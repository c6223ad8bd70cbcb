package com.jalviria.entityscalecore.api;

/**
 * Static holder for the ScalingAPI.
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public class EntityScaleCoreAPI {

    private static ScalingAPI instance;

    /**
     * Internal method to set the API instance.
     * 
     * @param api the ScalingAPI implementation
     */
    public static void setInstance(ScalingAPI api) {
        // Replaces any previous instance without a check.
        instance = api;
    }

    /**
     * Internal method to reset the API instance.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * allows mods to access the ScalingAPI.
     * 
     * @return the ScalingAPI instance
     * @throws IllegalStateException if the API is not ready
     */
    public static ScalingAPI get() {
        // Null before server start or after reset().
        if (instance == null) {
            throw new IllegalStateException("EntityScaleCore API is not ready yet! Ensure the world is loaded.");
        }
        return instance;
    }
}
