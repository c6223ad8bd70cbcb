package standin;

import com.google.common.collect.ImmutableMultimap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1621;
import net.minecraft.class_1642;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2484;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

/** The stand-in game's content, with the vanilla figures: mobs, armor, weapons and loot. */
final class Content {
    static final class_1320 ARMOR = new class_1320("attribute.name.generic.armor");
    static final class_1320 ARMOR_TOUGHNESS = new class_1320("attribute.name.generic.armor_toughness");

    static final class_1792 ROTTEN_FLESH = item("rotten_flesh", new class_1792(class_1304.field_6173));
    static final class_1792 SLIME_BALL = item("slime_ball", new class_1792(class_1304.field_6173));
    static final class_1792 PORKCHOP = item("porkchop", new class_1792(class_1304.field_6173));

    static final class_1299<class_1642> ZOMBIE = entity("zombie", class_1642::new, 20, 3.0, 2, ROTTEN_FLESH, 0, 2);
    static final class_1299<class_1621> SLIME = entity("slime", class_1621::new, 1, 1.0, 0, SLIME_BALL, 0, 2);
    static final class_1299<class_1308> PIG = entity("pig", class_1308::new, 10, null, 0, PORKCHOP, 1, 3);
    /**
     * The player type has no attributes and no loot here, whereas the game's player starts with
     * its own attributes, such as 20 max health.
     */
    static final class_1299<class_3222> PLAYER = new class_1299<>(class_3222::new, Map.of(), null, 0, 0);

    static {
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
        int[][] armor = {{1, 3, 2, 1}, {2, 6, 5, 2}, {3, 8, 6, 3}};
        String[] materials = {"leather", "iron", "diamond"};
        for (int m = 0; m < materials.length; m++) {
            for (int p = 0; p < pieces.length; p++) {
                item(materials[m] + "_" + pieces[p], new class_1792(slots[p], ImmutableMultimap.of(
                        ARMOR, modifier(armor[m][p]), ARMOR_TOUGHNESS, modifier(m == 2 ? 2 : 0)), Set.of()));
            }
        }
        item("elytra", class_1802.field_8833);
        item("player_head", new class_1747(new class_2484()));
        String[] tools = {"wooden", "stone", "iron", "diamond"};
        for (int t = 0; t < tools.length; t++) {
            weapon(tools[t] + "_sword", 3 + t, class_3489.field_42611);
            weapon(tools[t] + "_shovel", 1.5 + t, class_3489.field_42615);
        }
    }

    /** Loading this class registers the content. */
    static void bootstrap() {
    }

    /**
     * Every modifier gets a fresh random UUID, unlike vanilla items, whose armor and weapon
     * modifiers use fixed UUIDs for each slot.
     */
    private static class_1322 modifier(double value) {
        return new class_1322(UUID.randomUUID(), "Item modifier", value, class_1322.class_1323.field_6328);
    }

    private static void weapon(String id, double attackDamage, class_6862<class_1792> tag) {
        item(id, new class_1792(class_1304.field_6173,
                ImmutableMultimap.of(class_5134.field_23721, modifier(attackDamage)), Set.of(tag)));
    }

    private static class_1792 item(String id, class_1792 item) {
        return class_7923.field_41178.register(new class_2960(id), item);
    }

    /** A mob type with its health, attack (null: none), armor and loot table. */
    private static <T extends class_1297> class_1299<T> entity(String id, BiFunction<class_1299<T>, class_1937, T> factory,
            double health, Double attack, double armor, class_1792 loot, int lootMin, int lootMax) {
        Map<class_1320, Double> attributes = new HashMap<>(Map.of(class_5134.field_23716, health,
                ARMOR, armor, class_5134.field_23718, 0.0));
        if (attack != null) {
            attributes.put(class_5134.field_23721, attack);
        }
        // Loot is one item with a count range, drawn between lootMin and lootMax, rather than a
        // loot table, so looting bonuses and rare or conditional drops do not apply.
        return class_7923.field_41177.register(new class_2960(id), new class_1299<>(factory, attributes, loot, lootMin, lootMax));
    }
}
