package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Set;

/**
 * Stand-in for Minecraft's Item: the slot it is worn or held in, the attribute modifiers it gives
 * there, and its tags.
 */
public class class_1792 {
    public final class_1304 slot;
    public final Multimap<class_1320, class_1322> modifiers;
    public final Set<class_6862<class_1792>> tags;

    public class_1792(class_1304 slot, Multimap<class_1320, class_1322> modifiers, Set<class_6862<class_1792>> tags) {
        this.slot = slot;
        this.modifiers = modifiers;
        this.tags = tags;
    }

    public class_1792(class_1304 slot) {
        this(slot, ImmutableMultimap.of(), Set.of());
    }
}
