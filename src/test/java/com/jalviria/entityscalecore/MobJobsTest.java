/*
 * Checks what happens to mobs summoned into a running game: scaling by distance from their
 * dimension's origin, the first mob in a dimension setting that origin, elite rolls, extra loot
 * rolls and a slime's children. Under the default config the multiplier is 1 plus 0.1 per whole
 * 100 blocks past 1000, with the distance bonus capped at 10. Mobs here stand at their origin's
 * height, so depth adds nothing.
 */
package com.jalviria.entityscalecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalviria.entityscalecore.api.EntityScaleCoreAPI;
import com.jalviria.entityscalecore.scaling.MobLootScaling;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1621;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5134;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Scaling a mob when it spawns, its loot, and a slime's children. */
class MobJobsTest {
    @TempDir
    Path dir;

    /**
     * Reads the current value of attribute field_23721, which scaling multiplies: 3.0 for an
     * unscaled zombie, 9.0 at x3.
     */
    private static double attack(class_1308 mob) {
        return mob.method_5996(class_5134.field_23721).getValue();
    }

    @Test
    void aMobFarOutIsScaledButNotNearTheOriginOrInASafeCore() {
        GameConsole console = new GameConsole(dir);
        class_1308 far = console.summon("minecraft:zombie 3000 64 0");
        // At 3000 blocks the multiplier is 1 + 2.0 = 3, so maximum health 20 becomes 60, and
        // current health is raised with it instead of staying at 20.
        assertEquals(60.0f, far.method_6063());
        assertEquals(60.0f, far.getHealth());
        assertEquals(9.0, attack(far), 1e-9);

        class_1308 home = console.summon("minecraft:zombie 0 64 0");
        assertEquals(20.0f, home.method_6063());
        assertEquals(3.0, attack(home), 1e-9);

        EntityScaleCoreAPI.get().getCoreManager().registerSafeCore(class_1937.field_25179, new class_2338(5000, 64, 0),
                "sanctuary", 4990, 5010, -10, 10, 0, 128, 10);
        // A safe core suppresses scaling here, 5000 blocks out, where the multiplier would
        // otherwise be 5.0.
        assertEquals(20.0f, console.summon("minecraft:zombie 5000 64 0").method_6063());
    }

    @Test
    void theFirstMobInADimensionSetsItsOriginAndLaterMobsScaleFromIt() {
        GameConsole console = new GameConsole(dir);
        // The first pig fixes the nether origin at its own spot (3000, 70, 0), so it keeps its
        // base 10 health. The second pig is 1000 blocks away, still short of any bonus, and the
        // third, 3000 away, gets 1 + 2.0 = 3, giving 30.
        assertEquals(10.0f, console.summon("minecraft:pig 3000 70 0 minecraft:the_nether").method_6063());
        assertEquals(10.0f, console.summon("minecraft:pig 3000 70 1000 minecraft:the_nether").method_6063());
        assertEquals(30.0f, console.summon("minecraft:pig 3000 70 3000 minecraft:the_nether").method_6063());
    }

    @Test
    void aMobSpawnedBeforeTheServerStartedIsLeftAlone() {
        GameConsole console = new GameConsole(dir);
        class_1308 mob = console.summon("minecraft:zombie 0 64 0");
        // A fresh EntityScaleCore that was never started is handed the mob, and its health stays
        // at 20.
        new EntityScaleCore().applyMobScaling(mob, console.game.server().method_30002());
        assertEquals(20.0f, mob.method_6063());
    }

    @Test
    void aFewMobsBecomeEliteWithAColouredNameAndEffects() {
        GameConsole console = new GameConsole(dir);
        List<class_1308> elites = new ArrayList<>();
        // At 200000 blocks the distance bonus is at its cap; the check allows between 1 and 59
        // elites out of 600, a rate under one in ten.
        for (int i = 0; i < 600; i++) {
            class_1308 mob = console.summon("minecraft:zombie 200000 64 0");
            // Glowing is how this test picks out an elite.
            if (mob.isGlowing()) {
                elites.add(mob);
            }
        }
        assertTrue(!elites.isEmpty() && elites.size() < 60, "elites: " + elites.size());
        class_1308 elite = elites.get(0);
        assertEquals("Elite Zombie", console.game.text(elite.method_5476()));
        assertEquals(0xFFD700, ((class_5250) elite.method_5476()).style.color());
        List<class_1293> strength = new ArrayList<>();
        elite.getStatusEffects().forEach(e -> { if (e.effect() == class_1294.field_5910) strength.add(e); });
        // The list gathers every field_5910 effect on the elite, and the first must have amplifier
        // 4.
        assertEquals(4, strength.get(0).amplifier());
    }

    /**
     * Returns the first number after '=' in the kill output, or 0 when no count is printed.
     */
    private static int drops(String killed) {
        Matcher count = Pattern.compile("=(\\d+)").matcher(killed);
        return count.find() ? Integer.parseInt(count.group(1)) : 0;
    }

    @Test
    void aScaledMobRollsItsLootOncePerWholeMultiplier() {
        GameConsole console = new GameConsole(dir);
        class_1308 scaled = console.summon("minecraft:pig 6000 64 0");
        class_1308 plain = console.summon("minecraft:pig 0 64 0");
        // At 6000 blocks the multiplier is 1 + 5.0 = 6, so the table is rolled six times and at
        // least 6 items are expected; the pig at the origin rolls once and gives at most 3.
        assertTrue(drops(console.run("kill " + scaled.getId())) >= 6);
        assertTrue(drops(console.run("kill " + plain.getId())) <= 3);
    }

    @Test
    void aScaledEliteSlimesChildrenCarryItsMultiplierAndEliteStatus() {
        GameConsole console = new GameConsole(dir);
        class_1621 parent;
        do {
            // Summons again until the slime is larger than size 1, so that it splits, and is
            // elite; each try is random.
            parent = (class_1621) console.summon("minecraft:slime 200000 64 0");
        } while (parent.getSize() == 1 || !parent.isGlowing());
        int childSize = parent.getSize() / 2;

        String killed = console.run("kill " + parent.getId());
        Matcher spawned = Pattern.compile("Spawned #(\\d+)").matcher(killed);
        int children = 0;
        while (spawned.find()) {
            class_1308 child = (class_1308) console.entity(Integer.parseInt(spawned.group(1)));
            // The children keep the parent's multiplier of 11 (1 + the capped 10) because they are
            // not spawn-initialized again, so their health is size² × 11 and their attack is size
            // × 11.
            assertEquals(childSize * childSize * 11.0f, child.method_6063());
            assertEquals(childSize * 11.0, attack(child), 1e-9);
            assertEquals(11.0, MobLootScaling.getMultiplier(child));
            assertTrue(child.isGlowing());
            children++;
        }
        // Every child named in the kill output is checked, and at least two must appear.
        assertTrue(children >= 2, killed);
    }
}
