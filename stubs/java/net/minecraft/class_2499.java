package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's NbtList. */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** getCompound: the compound at this index, or an empty one. */
    public class_2487 method_10602(int index) {
        // A negative index throws here, unlike Minecraft, which gives an empty compound.
        return index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }
}
