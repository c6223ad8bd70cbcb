package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes. */
public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health");
    /** ATTACK_DAMAGE */
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage");
    /** KNOCKBACK_RESISTANCE */
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance");
}
