package net.minecraft;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for Minecraft's EntityType: creates its entities, and carries their default attributes
 * and their loot table (one item, min to max of it a roll).
 */
public class class_1299<T extends class_1297> {
    public final Map<class_1320, Double> attributes;
    public final class_1792 loot;
    public final int lootMin;
    public final int lootMax;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, Map<class_1320, Double> attributes,
            class_1792 loot, int lootMin, int lootMax) {
        this.factory = factory;
        this.attributes = attributes;
        this.loot = loot;
        this.lootMin = lootMin;
        this.lootMax = lootMax;
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }
}
