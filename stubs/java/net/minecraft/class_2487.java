package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's NbtCompound: named ints, strings and nested elements. */
public class class_2487 implements class_2520 {
    final Map<String, Object> entries = new LinkedHashMap<>();

    /** getList: the list under this key, or an empty one. */
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored here; Minecraft gives an empty list when the stored list
        // holds another element type.
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    /** getString: "" when missing. */
    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    /** getInt: 0 when missing. */
    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    /** put */
    public class_2520 method_10566(String key, class_2520 element) {
        return (class_2520) entries.put(key, element);
    }
}
