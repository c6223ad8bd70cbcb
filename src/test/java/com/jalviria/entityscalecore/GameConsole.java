package com.jalviria.entityscalecore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import standin.Game;

/** The stand-in game with the mod, started in a folder; run gives back what a console line printed. */
final class GameConsole {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Game game;

    GameConsole(Path dir) {
        game = new Game(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
        game.start();
    }

    String run(String line) {
        // Cleared first, so the result holds only this line's output.
        printed.reset();
        game.run(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Summons a mob ("ENTITY X Y Z [DIMENSION]") and returns it. */
    class_1308 summon(String arguments) {
        String line = run("summon " + arguments);
        // (?s) lets the dot match newlines, so everything after the id is dropped.
        return (class_1308) entity(Integer.parseInt(line.replaceAll("(?s)^Summoned #(\\d+) .*", "$1")));
    }

    class_1297 entity(int id) {
        for (class_3218 world : game.server().getWorlds()) {
            for (class_1297 entity : world.getEntities()) {
                if (entity.getId() == id) {
                    return entity;
                }
            }
        }
        // An unknown id fails the test rather than giving null.
        throw new AssertionError("No entity #" + id);
    }
}
