package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's LivingEntity: attributes from its type, health, status effects,
 * equipment, and the loot it drops when it dies.
 */
public abstract class class_1309 extends class_1297 {
    protected final class_5819 random;
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final List<class_1799> drops = new ArrayList<>();
    private float health;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        random = new class_5819(world.getRandom().nextLong());
        type.attributes.forEach((attribute, base) -> attributes.put(attribute, new class_1324(base)));
        health = method_6063();
    }

    /** getAttributeInstance: null when the entity has no such attribute. */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    /** setHealth, within 0 and the maximum */
    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float getHealth() {
        return health;
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).getValue();
    }

    /** addStatusEffect: a weaker effect does not replace a stronger one. */
    public boolean method_6092(class_1293 effect) {
        // An equal amplifier always replaces here; Minecraft keeps the longer duration.
        effects.merge(effect.effect(), effect, (old, added) -> added.amplifier() >= old.amplifier() ? added : old);
        // Always true here; Minecraft returns false when nothing changes.
        return true;
    }

    public Iterable<class_1293> getStatusEffects() {
        return effects.values();
    }

    /** getRandom */
    public class_5819 method_6051() {
        return random;
    }

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** dropLoot: rolls the type's loot table once. */
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        int count = type.lootMin + random.method_43048(type.lootMax - type.lootMin + 1);
        for (int i = 0; i < count; i++) {
            drops.add(new class_1799(type.loot));
        }
    }

    /** The entity dies: its loot drops, then it is removed. */
    public List<class_1799> die(class_1282 source) {
        method_16077(source, true);
        method_5650(class_5529.KILLED);
        return drops;
    }
}
