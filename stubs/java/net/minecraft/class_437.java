package net.minecraft;

/** Stand-in for Minecraft's Screen: a titled screen of the client. */
public class class_437 {
    /**
     * Public here; Minecraft's Screen keeps the title protected and exposes it through getTitle.
     */
    public final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }
}
