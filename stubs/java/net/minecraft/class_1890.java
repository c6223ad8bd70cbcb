package net.minecraft;

/** Stand-in for Minecraft's EnchantmentHelper; the stand-in marks the copy enchanted, without picking enchantments. */
public final class class_1890 {
    /** enchant */
    public static class_1799 method_8233(class_5819 random, class_1799 stack, int level, boolean treasureAllowed) {
        class_1799 enchanted = stack.method_7972();
        enchanted.setEnchanted();
        return enchanted;
    }
}
