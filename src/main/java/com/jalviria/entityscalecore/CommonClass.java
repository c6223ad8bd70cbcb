package com.jalviria.entityscalecore;

/**
 * Holds no state; init() currently does nothing, so calling it more than once is harmless.
 */
public class CommonClass {

    /** Called from ModInitializer on Fabric. */
    public static void init() {
        // Loader-specific setup is handled in the loader's ModInitializer entry point.
    }
}
