/*
 * Covers what the mod does in a started game: writing both config files and setting the overworld
 * origin at start, the info and reload commands, the config screen, and origins kept with the
 * world. Each test starts its own GameConsole in a fresh temporary folder, so files written by one
 * test never reach another. A line with a leading slash runs as the player, and one without runs
 * from the console, as the player-only error shows.
 */
package com.jalviria.entityscalecore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalviria.entityscalecore.api.EntityScaleCoreAPI;
import com.jalviria.entityscalecore.config.ScalingConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, the commands, the config screen and the origins kept across a restart. */
class GameJobsTest {
    @TempDir
    Path dir;

    @Test
    void startWritesTheConfigsAndOpensTheApiWithTheSpawnAsOrigin() {
        new GameConsole(dir);
        // Reading the file back gives the default start distance of 1000, which shows that start
        // wrote it.
        assertEquals(1000.0, ScalingConfigManager.load(dir.resolve("config/entityscalecore.json")).distanceStart);
        assertTrue(Files.exists(dir.resolve("config/core_manager.json")));
        assertEquals(new class_2338(0, 64, 0), EntityScaleCoreAPI.get().getOrigin(class_1937.field_25179));
    }

    @Test
    void startWithAnUnreadableConfigUsesTheDefaults() throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // Invalid JSON must not stop start, and the running instance falls back to the default
        // values.
        Files.writeString(dir.resolve("config/entityscalecore.json"), "{ not json");
        new GameConsole(dir);
        assertEquals(1000.0, EntityScaleCore.getInstance().getConfig().distanceStart);
    }

    @Test
    void infoShowsThePlayersPlaceAndMultiplierAndIsForPlayersOnly() {
        GameConsole console = new GameConsole(dir);
        String atSpawn = console.run("/entityscalecore info");
        assertTrue(atSpawn.contains("Dimension: minecraft:overworld"), atSpawn);
        // At the spawn the player stands inside spawn_safe_zone, whose core type is NORMAL.
        assertTrue(atSpawn.contains("Area: spawn_safe_zone (core: NORMAL)"), atSpawn);
        console.run("/tp 3000 40 0");
        String far = console.run("/entityscalecore info");
        // From the origin (0, 64, 0), the raw distance is sqrt(3000² + 24²) ≈ 3000.10. The
        // weighted one multiplies the squared height by the y weight 0.25, giving sqrt(3000² +
        // 144) ≈ 3000.02, and the depth is 64 - 40 = 24.
        assertTrue(far.contains("Distance: 3000.10 (weighted: 3000.02), depth: 24.00"), far);
        assertTrue(far.contains("Area: none"), far);
        // 3.24 = 1 + 2.0 for distance + 0.24 for depth, with no day bonus.
        assertTrue(far.contains("Multiplier: x3.24"), far);
        assertEquals("Error: This command can only be used by a player.\n", console.run("entityscalecore info"));
    }

    @Test
    void reloadReadsTheEditedConfigForOperatorsOnly() throws IOException {
        GameConsole console = new GameConsole(dir);
        console.run("/tp 3000 64 0");
        Path config = dir.resolve("config/entityscalecore.json");
        Files.writeString(config, Files.readString(config).replace("\"distanceStart\": 1000.0", "\"distanceStart\": 0.0"));
        // The player is not an operator, so the reload literal's requirement fails and the
        // dispatcher reports the command as unknown; the old x3.0 (1 + 2.0 at depth 0) stays.
        assertTrue(console.run("/entityscalecore reload").startsWith("Error: Unknown"));
        assertTrue(console.run("/entityscalecore info").contains("Multiplier: x3.0"));

        // The console may reload. With distanceStart 0, 3000 blocks make 30 steps and a bonus of
        // 3.0, so the multiplier is x4.0 and a new zombie gets 20 × 4 = 80 maximum health.
        assertTrue(console.run("entityscalecore reload").contains("EntityScaleCore configuration reloaded."));
        assertTrue(console.run("/entityscalecore info").contains("Multiplier: x4.0"));
        assertEquals(80.0f, console.summon("minecraft:zombie 3000 64 0").method_6063());
    }

    @Test
    void theConfigScreenShowsTheValuesAndItsSaveAppliesAtOnce() {
        GameConsole console = new GameConsole(dir);
        // The screen text lists each category header and each setting with its label and current
        // value.
        String screen = console.run("modmenu");
        for (String category : new String[] {"[Distance]", "[Depth]", "[Day]", "[Elite]"}) {
            assertTrue(screen.contains(category), screen);
        }
        assertTrue(screen.contains("Start distance (blocks) = 1000.0"), screen);

        // A value set through the screen is saved to the file and takes effect without a reload,
        // giving the same 80 as the reload test.
        console.run("modmenu distance.start 0");
        assertEquals(0.0, ScalingConfigManager.load(dir.resolve("config/entityscalecore.json")).distanceStart);
        assertEquals(80.0f, console.summon("minecraft:zombie 3000 64 0").method_6063());
    }

    @Test
    void originsAreSavedWithTheWorldAndReadBackAtTheNextStart() throws IOException {
        class_5321<class_1937> nether = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
        GameConsole first = new GameConsole(dir);
        // The pig is the first mob in the nether, so its spawn position becomes that dimension's
        // origin, and stopping the game saves it.
        first.summon("minecraft:pig 100 70 -20 minecraft:the_nether");
        first.game.stop();

        // A second start in the same folder reads that origin back.
        new GameConsole(dir);
        assertEquals(new class_2338(100, 70, -20), EntityScaleCoreAPI.get().getOrigin(nether));
    }
}
