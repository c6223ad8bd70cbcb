package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Stand-in for Minecraft's ServerCommandSource: who runs a command, at which permission level, and where its output goes. */
public class class_2168 {
    private final class_1297 entity;
    private final int permissionLevel;
    private final Consumer<class_2561> feedback;
    private final Consumer<class_2561> errors;

    public class_2168(class_1297 entity, int permissionLevel, Consumer<class_2561> feedback, Consumer<class_2561> errors) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
        this.errors = errors;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return entity;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        // Ignores broadcastToOps, which in Minecraft also tells other operators.
        feedback.accept(text.get());
    }

    /** sendError */
    public void method_9213(class_2561 text) {
        errors.accept(text);
    }
}
