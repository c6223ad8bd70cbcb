package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/** Stand-in for Minecraft's ItemStack: one item, maybe enchanted. */
public class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private boolean enchanted;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** getAttributeModifiers: the item's modifiers count only in the slot it belongs in. */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        return item != null && item.slot == slot ? item.modifiers : ImmutableMultimap.of();
    }

    /** isIn */
    public boolean method_31573(class_6862<class_1792> tag) {
        return item != null && item.tags.contains(tag);
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null;
    }

    /** copy */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.enchanted = enchanted;
        return copy;
    }

    public boolean isEnchanted() {
        return enchanted;
    }

    public void setEnchanted() {
        enchanted = true;
    }
}
