package net.minecraft;

/** Stand-in for Minecraft's CommandManager, for its RegistrationEnvironment. */
public final class class_2170 {
    /** RegistrationEnvironment */
    public enum class_5364 {
        /**
         * Only DEDICATED here; Minecraft's RegistrationEnvironment also has ALL and INTEGRATED.
         */
        DEDICATED
    }
}
